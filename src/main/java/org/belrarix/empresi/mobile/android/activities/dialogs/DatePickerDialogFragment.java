/*
 * Lets the user pick a date, starting from the current one, and passes it back as a dd-MM-yyyy
 * string together with the id given at construction, so one handler can tell which field to fill.
 */
package org.belrarix.empresi.mobile.android.activities.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class DatePickerDialogFragment extends DialogFragment
        implements DatePickerDialog.OnDateSetListener {
    DateSetHandler mDateSetHandler;
    int id;
    public DatePickerDialogFragment()
    {
    }
    public DatePickerDialogFragment(DatePickerDialogFragment.DateSetHandler dateSetHandler, int idEditText)
    {
        mDateSetHandler=dateSetHandler;
        id = idEditText;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);


        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    /**
     * DatePicker months are zero-based, so one is added. Month indexes 0 to 8 become 01 to 09 with
     * a leading zero; for example, month index 2 and day 5 give "05-03-" followed by the year.
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Format the picked date as dd-MM-yyyy and hand it to the handler
        String monthF = (month <= ( 12 - 4) ? ( "0" ): "") + (month+1);
        String dayF = ( day<10 ? ("0"+day) : ( "" + day));
        String ret="" + dayF + "-" + monthF + "-" + year;
        // A fragment built with the no-arg constructor has no handler, so the picked date is
        // dropped.
        if (mDateSetHandler != null) {
            mDateSetHandler.dateSet(ret,id);
        }
    }
    public interface DateSetHandler{
        public void dateSet(String date, int id);
    }
}
