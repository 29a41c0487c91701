// Stand-in for the framework's SpartanConstraintViolationException: an entity breaks one of its constraints.
package com.athena.framework.server.exception.biz;

public class SpartanConstraintViolationException extends Exception {

	public SpartanConstraintViolationException(String message) {
		super(message);
	}
}
