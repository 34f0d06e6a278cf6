/*
 * Links a DataComboWidget to text through the id of its selected SimpleEntity. convertToString
 * reads that id, and setFromString hands an id string to the widget. convertFromString returns
 * null, so an existing widget must be passed in.
 */
package com.obleria.droidlfv2.binding.converters;

import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.widgets.DataComboWidget;

public class DataComboWidgetConverter extends AbstractConverter<DataComboWidget> {

	public DataComboWidgetConverter(Class<DataComboWidget> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public DataComboWidget convertFromString(String value) {
		return null;
	}
	
	public String convertToString(DataComboWidget value) {
		SimpleEntity se = value.getSelectedItem();
		// With nothing selected, the text is null instead of an id.
		if (se==null)
			return null;
		else
			return se.id;
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(DataComboWidget result, String value) {
		result.setSelectedItem(value);
	}

}
