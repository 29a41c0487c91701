// Stand-in for the framework's CommonEntityInterface: what every entity offers for validation and audit.
package com.athena.framework.shared.entity.web.entityInterface;

import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;
import com.athena.framework.server.exception.biz.SpartanIncorrectDataException;
import com.athena.framework.server.helper.EntityValidatorHelper;

public interface CommonEntityInterface {

	enum RECORD_TYPE {
		ADD, UPDATE, DELETE
	}

	boolean isHardDelete();

	boolean isValid() throws SpartanConstraintViolationException, SpartanIncorrectDataException;

	void setEntityValidator(EntityValidatorHelper<Object> _entityValidator);

	void setEntityAudit(int customerId, String userId, RECORD_TYPE recordType);

	void setEntityAudit(int customerId, String userId);

	String getLoggedInUserInfo();

	void setSystemInformation(RECORD_TYPE recordType);

	String getSystemInformation();

	void setSystemTxnCode(Integer transactionAccessCode);

	boolean isEntityValidated();
}
