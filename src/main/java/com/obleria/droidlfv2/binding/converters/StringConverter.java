/*
 * Passes strings through unchanged in both directions, so null stays null. setFromString does
 * nothing, because a String has no state to update.
 */
package com.obleria.droidlfv2.binding.converters;

public class StringConverter extends AbstractConverter<String> {
	
	public StringConverter(Class<String> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public String convertFromString(String value) {
		return value;
	}
	@Override
	public String convertToString(String value) {
		return value;
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(String result, String value) {
		// nothing to do
	}
}
