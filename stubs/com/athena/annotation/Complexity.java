// Stand-in for the framework's Complexity: the complexity levels a class can be marked with.
package com.athena.annotation;

public enum Complexity {
	LOW
}
