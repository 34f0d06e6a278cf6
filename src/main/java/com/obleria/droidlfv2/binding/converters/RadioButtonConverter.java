/*
 * Reads and sets the checked state of an Android RadioButton as "true" or "false" text.
 * convertFromString returns null, so a value reaches an existing button only through
 * setFromString.
 */
package com.obleria.droidlfv2.binding.converters;

import android.widget.RadioButton;

public class RadioButtonConverter extends AbstractConverter<RadioButton> {

	public RadioButtonConverter(Class<RadioButton> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public RadioButton convertFromString(String value) {
		return null;
	}
	
	@Override
	public String convertToString(RadioButton value) {
		if (value.isChecked())
			return "true";
		else
			return "false";
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(RadioButton result, String value) {
		String avalue = value;
		// Null text clears the button. Only "true" in any case sets it, so "1" or "yes" clear it
		// as well.
		if (avalue==null)
			avalue = "false";
		
		result.setChecked(new Boolean(avalue).booleanValue());
		
	}

}
