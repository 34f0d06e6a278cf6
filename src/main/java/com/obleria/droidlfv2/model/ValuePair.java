/*
 * Holds two untyped values. The no-argument constructor leaves both null.
 */
package com.obleria.droidlfv2.model;

public class ValuePair {
	public Object value1;
	public Object value2;
	public ValuePair(Object value1, Object value2) {
		this.value1 = value1;
		this.value2 = value2;
	}
	
	public ValuePair() {
		
	}
	
}
