/*
 * Binds a DateWidget to text. convertToString returns whatever the widget's toString gives, and
 * setFromString passes the text to its setValue. convertFromString returns null, so an existing
 * widget is always needed.
 */
package com.obleria.droidlfv2.binding.converters;

import com.obleria.droidlfv2.widgets.DateWidget;

public class DateWidgetConverter extends AbstractConverter<DateWidget> {

	public DateWidgetConverter(Class<DateWidget> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public DateWidget convertFromString(String value) {
		return null;
	}
	
	public String convertToString(DateWidget value) {
		return value.toString();
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(DateWidget result, String value) {
		result.setValue(value);
	}

}
