/*
 * Parses text into an Integer. Formatting uses the inherited toString.
 */
package com.obleria.droidlfv2.binding.converters;

public class IntegerConverter extends AbstractConverter<Integer> {

	public IntegerConverter(Class<Integer> type) {
		super(type);
	}

	public Integer convertFromString(String value) {
		if (isEmpty(value)) return null;
		// parseInt does not trim, so " 5" throws NumberFormatException, and so does "2.5".
		return Integer.parseInt(value);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(Integer result, String value) {
		// nothing to do
	}

}
