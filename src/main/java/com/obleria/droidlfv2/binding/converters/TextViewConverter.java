/*
 * Copies text between a TextView and a string. convertToString reads the displayed text and
 * setFromString replaces it. convertFromString returns null, so an existing view must be given.
 */
package com.obleria.droidlfv2.binding.converters;

import android.widget.TextView;

public class TextViewConverter extends AbstractConverter<TextView> {

	public TextViewConverter(Class<TextView> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public TextView convertFromString(String value) {
		return null;
	}
	
	@Override
	public String convertToString(TextView value) {
		// getText returns a CharSequence, and toString turns it into plain text without styling
		// spans.
		return value.getText().toString();
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(TextView result, String value) {
		result.setText(value);
	}

}
