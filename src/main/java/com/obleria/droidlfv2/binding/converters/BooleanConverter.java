/*
 * Converts between text and Boolean values. setFromString does nothing, since a Boolean cannot be
 * changed in place.
 */
package com.obleria.droidlfv2.binding.converters;

public class BooleanConverter extends AbstractConverter<Boolean> {

	public BooleanConverter(Class<Boolean> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public Boolean convertFromString(String value) {
		if (isEmpty(value)) return null;
		// Boolean(String) gives true only for "true" in any letter case, so "TRUE" gives true
		// while "yes" or "1" give false.
		return new Boolean(value);
	}
	
	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#convertToString(T)
	 */
	@Override
	public String convertToString(Boolean value) {
		// Unlike the base class, a null value is written as "false" rather than null.
		if (value==null)
			return "false";
		else
			return value.toString();
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(Boolean result, String value) {
		// don't do anything
	}

}
