/*
 * Maps a TestUser row of table ast_TestUser_M through JPA, keyed by a UUID-generated tuId and
 * versioned by versionId for optimistic locking. Lifecycle methods from CommonEntityInterface set
 * the embedded SystemInfo active status (0 on DELETE, 1 otherwise, and -1 is read as a hard
 * delete) and record the creator or updater in the embedded EntityAudit. Validation is handed to
 * an injected EntityValidatorHelper, so setEntityValidator must be called before isValid. Once
 * tuId is assigned, equality and hashing follow it.
 */
package com.app.shared.defaultcontext.defaultdomain;

import com.app.shared.EntityAudit;
import com.app.shared.SystemInfo;
import com.athena.annotation.Complexity;
import com.athena.annotation.SourceCodeAuthorClass;
import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;
import com.athena.framework.server.exception.biz.SpartanIncorrectDataException;
import com.athena.framework.server.helper.EntityValidatorHelper;
import com.athena.framework.shared.entity.web.entityInterface.CommonEntityInterface;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Comparator;

import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

import org.eclipse.persistence.annotations.Cache;
import org.eclipse.persistence.annotations.CacheType;
import org.eclipse.persistence.annotations.UuidGenerator;

@Entity
@Table(name = "ast_TestUser_M")
@Cache(type = CacheType.CACHE)
@SourceCodeAuthorClass(createdBy = "john.doe", updatedBy = "", versionNumber = "1", comments = "TestUser", complexity = Complexity.LOW)
@NamedQueries({
		// Every named query filters on activeStatus=1, so rows with status 0 or -1 are never
		// returned by them.
		@NamedQuery(name = "TestUser.findByFName", query = "select e from TestUser e where"
				+ " e.systemInfo.activeStatus=1 and e.fName=:fName"),
		@NamedQuery(name = "TestUser.findByNewuser", query = "select e from TestUser e where"
				+ " e.systemInfo.activeStatus=1 and e.newuser=:newuser"),
		@NamedQuery(name = "TestUser.findById", query = "select e from TestUser e where e.systemInfo.activeStatus=1 and e.tuId =:tuId") })
public class TestUser implements Serializable, CommonEntityInterface, Comparator<TestUser> {

	// Only setPrimaryKey writes this field, and getPrimaryKey returns tuId instead of reading it.
	@Transient
	private String primaryKey;

	// The Persistence Id of the entity
	@Id
	@Column(name = "tuId")
	@JsonProperty("tuId")
	@GeneratedValue(generator = "UUIDGenerator")
	@UuidGenerator(name = "UUIDGenerator")
	private String tuId;

	@Column(name = "fName")
	@JsonProperty("fName")
	private String fName;

	@Column(name = "newuser")
	@JsonProperty("newuser")
	private String newuser;

	// Because the validator is transient and excluded from JSON, each loaded or deserialized
	// instance needs setEntityValidator before isValid, or isValid throws.
	@Transient
	@JsonIgnore
	private EntityValidatorHelper<Object> entityValidator;

	@Version
	@Column(name = "versionId")
	@JsonProperty("versionId")
	private int versionId;

	/*
	 * Embedded entity for specifying user information to gather basic
	 * auditing data
	 */
	@Embedded
	@JsonIgnore
	private EntityAudit entityAudit = new EntityAudit();

	/**
	 * Embedded entity for specifying customer level information to gather other
	 * system information about entity
	 */
	@Embedded
	private SystemInfo systemInfo = new SystemInfo();

	@Transient
	private String primaryDisplay;

	// Returns null until the UUID generator assigns tuId, and setEntityAudit(int, String) relies
	// on that null to spot a new record.
	public String getPrimaryKey() {
		return tuId;
	}

	public void setPrimaryKey(String _primaryKey) {
		this.primaryKey = _primaryKey;
	}

	public String _getPrimarykey() {
		return tuId;
	}

	public String getTuId() {
		return tuId;
	}

	public void setTuId(String _tuId) {
		this.tuId = _tuId;
	}

	public String getfName() {
		return fName;
	}

	public void setfName(String _fName) {
		this.fName = _fName;
	}

	public String getNewuser() {
		return newuser;
	}

	public void setNewuser(String _newuser) {
		this.newuser = _newuser;
	}

	public int getVersionId() {
		return versionId;
	}

	public void setVersionId(int _versionId) {
		this.versionId = _versionId;
	}

	public void setPrimaryDisplay(String _primaryDisplay) {
		this.primaryDisplay = _primaryDisplay;
	}

	public SystemInfo getSystemInfo() {
		return systemInfo;
	}

	public void setSystemInfo(SystemInfo _systemInfo) {
		this.systemInfo = _systemInfo;
	}

	@JsonIgnore
	@Override
	public boolean isHardDelete() {
		// Creating a SystemInfo when it is missing keeps the status check from failing on a null
		// embedded value. Only status -1 counts as a hard delete.
		if (this.systemInfo == null)
			this.systemInfo = new SystemInfo();

		if (this.systemInfo.getActiveStatus() == -1)
			return true;
		return false;
	}

	@JsonIgnore
	@Override
	public boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException {
		boolean isValid = false;

		if (this.entityValidator != null) {
			isValid = this.entityValidator.validateEntity(this);
			// The flag is set once validateEntity returns, whether it returned true or false. If
			// validateEntity throws, the flag is left as it was.
			systemInfo.setEntityValidated(true);
		} else {
			throw new SpartanIncorrectDataException("Entity validator is not set");
		}
		return isValid;
	}

	/**
	 * Sets the entity validator.
	 *
	 * @param _entityValidator
	 *            the new entity validator
	 */
	@Override
	public void setEntityValidator(EntityValidatorHelper<Object> _entityValidator) {
		this.entityValidator = _entityValidator;
	}

	/**
	 * Sets the entity audit.
	 *
	 * @param customerId:
	 *            Customer Id
	 * @param userId:
	 *            User ID
	 */
	@Override
	public void setEntityAudit(int customerId, String userId, RECORD_TYPE recordType) {
		System.out.println("Setting logged in user info for " + recordType);
		if (entityAudit == null)
			entityAudit = new EntityAudit();

		// Only ADD fills createdBy, and every other record type fills updatedBy.
		if (recordType == RECORD_TYPE.ADD)
			entityAudit.setCreatedBy(userId);
		else
			entityAudit.setUpdatedBy(userId);

		// The status then follows the record type: DELETE gives 0 and any other type gives 1.
		this.setSystemInformation(recordType);
	}

	@Override
	public void setEntityAudit(int customerId, String userId) {

		if (entityAudit == null)
			entityAudit = new EntityAudit();

		// A null tuId marks a record that has not been persisted yet. Before the first persist,
		// this sets createdBy and status 1. Afterwards, it sets only updatedBy and leaves the
		// status alone.
		if (this.getPrimaryKey() == null) {
			entityAudit.setCreatedBy(userId);
			systemInfo.setActiveStatus(1);
		} else {
			entityAudit.setUpdatedBy(userId);
		}
	}

	@JsonIgnore
	@Override
	public String getLoggedInUserInfo() {
		String auditInfo = "";
		if (entityAudit != null)
			auditInfo = entityAudit.toString();
		return auditInfo;
	}

	@JsonIgnore
	@Override
	public void setSystemInformation(RECORD_TYPE recordType) {
		if (systemInfo == null)
			systemInfo = new SystemInfo();

		if (recordType == RECORD_TYPE.DELETE)
			systemInfo.setActiveStatus(0);
		else
			systemInfo.setActiveStatus(1);
	}

	@JsonIgnore
	public void setSystemInformation(Integer activeStatus) {
		// The value is passed straight through, so passing -1 makes isHardDelete return true.
		systemInfo.setActiveStatus(activeStatus);
	}

	@JsonIgnore
	@Override
	public String getSystemInformation() {
		// This local string shadows the field, and the method returns an empty string when no
		// SystemInfo is present.
		String systemInfo = "";
		if (this.systemInfo != null)
			systemInfo = this.systemInfo.toString();
		return systemInfo;
	}

	@JsonIgnore
	@Override
	public void setSystemTxnCode(Integer transactionAccessCode) {
		if (this.systemInfo == null)
			this.systemInfo = new SystemInfo();

		systemInfo.setTxnAccessCode(transactionAccessCode);
	}

	// Every pair compares as equal, so sorting with this comparator does not reorder anything.
	@Override
	public int compare(TestUser object1, TestUser object2) {
		return 0;
	}

	// The result is always an empty string, and toString returns the same.
	public String getPrimaryDisplay() {
		StringBuilder sb = new StringBuilder();
		sb.append("");
		return sb.toString();
	}

	@Override
	public String toString() {
		return this.getPrimaryDisplay();
	}

	@Override
	public int hashCode() {
		// The hash is the identity hash until tuId is assigned and tuId's hash afterwards. An
		// instance put into a hash-based collection before its first persist may therefore not be
		// found there after it.
		if (tuId == null)
			return super.hashCode();
		return tuId.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		try {
			TestUser other = (TestUser) obj;
			// Without a tuId an instance equals only itself. A null or non-TestUser
			// argument throws inside the try and yields false.
			if (tuId == null)
				return this == obj;
			// Only tuId is compared, and versionId and the data fields do not affect equality.
			if (this.tuId.equals(other.tuId))
				return true;
			return false;
		} catch (Exception ignore) {
			return false;
		}
	}

	@JsonIgnore
	@Override
	public boolean isEntityValidated() {
		// This reads the flag that isValid sets on the embedded SystemInfo.
		return systemInfo.isEntityValidated();
	}
}
