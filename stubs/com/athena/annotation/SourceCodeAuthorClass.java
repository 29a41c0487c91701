// Stand-in for the framework's SourceCodeAuthorClass: who wrote a class, its version and complexity.
package com.athena.annotation;

public @interface SourceCodeAuthorClass {

	String createdBy();

	String updatedBy();

	String versionNumber();

	String comments();

	Complexity complexity();
}
