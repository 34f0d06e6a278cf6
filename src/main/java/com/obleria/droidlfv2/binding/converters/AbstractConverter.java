/*
 * Base for the typed converters. It keeps the Class given to the constructor for getType and turns
 * values into text with toString. Parsing and setFromString are left to subclasses.
 */
package com.obleria.droidlfv2.binding.converters;

public abstract class AbstractConverter<T> implements Converter<T> {
	protected Class<T> type;
	public AbstractConverter(Class<T> type) {
		this.type = type;
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertToString(T)
	 */
	public String convertToString(T value) {
		if (value==null) return null;
		return value.toString();
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#getType()
	 */
	public Class<T> getType() {
		return this.type;
	}
	
	/**
	 * True for null or whitespace-only text such as "  ".
	 */
	protected boolean isEmpty(String value) {
		return (value==null || value.trim().equals(""));
	}
}
