/*
 * Parses text into a Double and formats it back through the inherited toString. setFromString does
 * nothing.
 */
package com.obleria.droidlfv2.binding.converters;

public class DoubleConverter extends AbstractConverter<Double> {

	public DoubleConverter(Class<Double> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public Double convertFromString(String value) {
		if (isEmpty(value)) return null;
		// parseDouble allows surrounding spaces, so " 2.5 " gives 2.5, but text such as "abc"
		// throws NumberFormatException.
		return Double.parseDouble(value);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(Double result, String value) {
		// nothing to do
	}

}
