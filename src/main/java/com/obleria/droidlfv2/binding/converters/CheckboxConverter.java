/*
 * Reads and sets the checked state of an Android CheckBox as "true" or "false" text.
 * convertFromString returns null, so a value can reach a box only through setFromString on an
 * existing one.
 */
package com.obleria.droidlfv2.binding.converters;

import android.widget.CheckBox;

public class CheckboxConverter extends AbstractConverter<CheckBox> {

	public CheckboxConverter(Class<CheckBox> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public CheckBox convertFromString(String value) {
		return null;
	}
	
	@Override
	public String convertToString(CheckBox value) {
		if (value.isChecked())
			return "true";
		else
			return "false";
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(CheckBox result, String value) {
		String avalue = value;
		// Null text unchecks the box. Any text other than "true" in any case also gives false, so
		// "yes" unchecks it.
		if (avalue==null)
			avalue = "false";
		
		result.setChecked(new Boolean(avalue).booleanValue());
		
	}

}
