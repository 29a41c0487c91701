// Stand-in for the framework's SpartanIncorrectDataException: an entity's data can't be used.
package com.athena.framework.server.exception.biz;

public class SpartanIncorrectDataException extends Exception {

	public SpartanIncorrectDataException(String message) {
		super(message);
	}
}
