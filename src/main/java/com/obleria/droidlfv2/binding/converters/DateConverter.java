/*
 * Parses and formats dates as day/month/four-digit-year text. One SimpleDateFormat is shared by
 * every DateConverter instance. setFromString does nothing.
 */
package com.obleria.droidlfv2.binding.converters;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateConverter extends AbstractConverter<Date> {

	private static DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
	
	public DateConverter(Class<Date> type) {
		super(type);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.Converter#convertFromString(java.lang.String)
	 */
	@Override
	public Date convertFromString(String value) {
		// Blank text and text the format cannot parse both give null, so a caller cannot tell the
		// two apart.
		if (isEmpty(value)) return null;
		try {
			// DateFormat.parse reads from the start of the string and ignores any text left after
			// a match.
			return df.parse(value);
		} catch (ParseException e) {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#convertToString(T)
	 */
	@Override
	public String convertToString(Date value) {
		if (value==null) return null;
		return df.format(value);
	}

	/* (non-Javadoc)
	 * @see com.obleria.droidlfv2.binding.converters.AbstractConverter#setFromString(java.lang.Object, java.lang.String)
	 */
	@Override
	public void setFromString(Date result, String value) {
		// nothing to do
	}

}
