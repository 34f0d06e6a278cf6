package com.obleria.droidlfv2.widgets;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.obleria.droidlfv2.R;
import com.obleria.droidlfv2.utils.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date field that cannot be typed into, plus a button that opens a DatePickerDialog; year 0 means
 * no date.
 */
public class DateWidget extends LinearLayout implements
		DatePickerDialog.OnDateSetListener, View.OnClickListener {
	private EditText txtDate; // text box where date is displayed
	private ImageButton btnChange; // button to press to trigger the calendar
	private int year, month, date; // info about the chosen date is stored here
	private Activity activity; // activity containing the date widget
	/**
	 * Shared between instances; SimpleDateFormat is not thread-safe, so use it only from the UI
	 * thread.
	 */
	private static DateFormat df = new SimpleDateFormat("dd/MM/yyyy"); // date
																		// format

	public DateWidget(Context context, final AttributeSet attrs) {
		super(context, attrs);
		if (!(context instanceof Activity)) { // getting the activity that spawned
										// this view
			context = ((ContextThemeWrapper) context).getBaseContext();
		}
		activity = (Activity) context;

		/* date text box settings - show date */
		txtDate = new EditText(context);
		txtDate.setWidth(ViewUtils.dip(context, 180)); // set the width
		txtDate.setMaxLines(1); // set max lines
		txtDate.setInputType(InputType.TYPE_CLASS_DATETIME
				| InputType.TYPE_DATETIME_VARIATION_DATE); // set input
																	// type
		txtDate.setKeyListener(null); // do not allow typing here
		// Accepts "today", "dd/MM/yyyy" or empty from XML; bad numbers clear the date.
		setValue(attrs.getAttributeValue(null, "value")); // set the date from
															// XML
		this.setGravity(Gravity.CENTER_VERTICAL); // center the vertical date
													// text box
		this.addView(txtDate); // add view for editing text box
		/* end of date displayed */

		/* button triggering popup to show cal */
		btnChange = new ImageButton(context); // set button
		BitmapFactory.decodeStream(getClass().getResourceAsStream("btn_calendar.png"));

		btnChange.setImageResource(R.drawable.ic_today_black_24dp);
		btnChange.setBackgroundColor(getResources().getColor(R.color.white));
		btnChange.setMinimumWidth(24); // set button width
		btnChange.setMinimumHeight(24); // set button height
		// onClick matches this id, so both must be changed together.
		btnChange.setId(100); // set button id
		btnChange.setOnClickListener(this);
		this.addView(btnChange);
		/* end of button */
		update();
	}

	@Override
	public void onDateSet(DatePicker arg0, int year, int month, int date) {
		this.year = year; // set year
		this.month = month; // set month
		this.date = date; // set date
		update();
		txtDate.requestFocus();
	}

	private void update() {
		txtDate.setText(this.toString());
	}

	public String toString() {
		Date dt = getDate();
		if (dt == null) {
			return "";
		} else {
			return df.format(dt);
		}
	}

	public Date getDate() {
		// Year 0 means no date was set, so nothing is shown.
		if (year == 0) {
			return null;
		}
		// Date takes years since 1900 and a zero-based month, e.g. 15/03/2024 is Date(124, 2, 15).
		return new Date(year - 1900, month, date);
	}

	public void setValue(Date date) {
		// A null date clears the fields and the text box.
		if (date == null) {
			this.date = 0;
			this.month = 0;
			this.year = 0;
		} else {
			this.date = date.getDate();
			this.month = date.getMonth();
			this.year = date.getYear() + 1900;
		}
		txtDate.setText(this.toString());

	}

	public void setValue(String val) {
		if (val != null && !"".equals(val.trim())) {
			if ("today".equalsIgnoreCase(val)) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				date = c.get(Calendar.DATE);
			} else {
				try {
					String[] parts = val.split("[/]");
					this.date = Integer.parseInt(parts[0]);
					// Text months are 1-based and are stored 0-based, matching Calendar and
					// DatePicker.
					this.month = Integer.parseInt(parts[1]) - 1;
					this.year = Integer.parseInt(parts[2]);
				} catch (NumberFormatException nfe) {
					this.year = 0;
					this.month = 0;
					this.date = 0;
				}
			}
		}
		txtDate.setText(this.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 100:
			int y = year, m = month, d = date;
			// With no date set, the picker opens on today.
			if (year == 0) {
				Calendar c = Calendar.getInstance();
				y = c.get(Calendar.YEAR);
				m = c.get(Calendar.MONTH);
				d = c.get(Calendar.DATE);
			}
			DatePickerDialog dpd = new DatePickerDialog(activity, this, y, m, d);
			dpd.setOwnerActivity(activity);
			dpd.show();

			break;
		}
	}

	/**
	 * Delegates the request focus to the date text box.
	 */
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		return txtDate.requestFocus();
	}

}
