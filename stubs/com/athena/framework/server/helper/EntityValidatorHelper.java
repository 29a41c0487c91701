// Stand-in for the framework's EntityValidatorHelper: checks an entity's Bean Validation constraints.
package com.athena.framework.server.helper;

import com.athena.framework.server.exception.biz.SpartanConstraintViolationException;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;

public class EntityValidatorHelper<T> {

	private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

	public boolean validateEntity(T entity) throws SpartanConstraintViolationException {
		Set<ConstraintViolation<T>> violations = validator.validate(entity);
		if (!violations.isEmpty())
			throw new SpartanConstraintViolationException(violations.toString());
		return true;
	}
}
