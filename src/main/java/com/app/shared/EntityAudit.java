package com.app.shared;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

// Audit data embedded in an entity: who created it and who last updated it.
@Embeddable
public class EntityAudit implements Serializable {

	@Column(name = "createdBy")
	private String createdBy;

	@Column(name = "updatedBy")
	private String updatedBy;

	public void setCreatedBy(String _createdBy) {
		this.createdBy = _createdBy;
	}

	public void setUpdatedBy(String _updatedBy) {
		this.updatedBy = _updatedBy;
	}

	@Override
	public String toString() {
		return "createdBy=" + createdBy + ", updatedBy=" + updatedBy;
	}
}
