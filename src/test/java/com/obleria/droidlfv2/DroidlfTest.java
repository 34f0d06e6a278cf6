/*
 * Exercises the droidlfv2 form binding and widgets under Robolectric. The first test builds a view
 * tree by hand and lets Binder fill a dialog's fields from view ids. It then wires the dialog's
 * field$event handler methods and copies model values into the views and back. The other tests
 * drive DataComboWidget, DateWidget and the app's selector widgets through their dialogs. The
 * choose and ok helpers act on the most recent AlertDialog, so each must run right after the call
 * that opens it. attrs reads widget attributes from real layouts, so the widgets are built as
 * inflation would build them.
 */
package com.obleria.droidlfv2;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.*;
import android.view.View;
import android.widget.*;

import com.obleria.droidlfv2.adapters.SimpleItemAdapter;
import com.obleria.droidlfv2.annotations.*;
import com.obleria.droidlfv2.binding.Binder;
import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.widgets.*;

import java.text.SimpleDateFormat;
import java.util.*;

import org.belrarix.empresi.mobile.android.*;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.widgets.*;
import org.belrarix.empresi.mobile.model.dt.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.xmlpull.v1.XmlPullParser;

/** The droidlfv2 form framework: Binder, its widgets and the app's selector widgets built on it. */
@RunWith(RobolectricTestRunner.class)
public class DroidlfTest {

    /** A form whose fields Binder fills and binds: the ids are named like the fields, the paths start at outbreak. */
    public static class Form extends Dialog {
        Outbreak outbreak = new Outbreak();
        /**
         * Handlers append here in call order, and that order is what the event assertion compares
         * against.
         */
        final List<String> events = new ArrayList<>();
        @Binding("outbreak.generalInfo.latitude") EditText txtLatitude;
        /**
         * Despite its name, this text field carries a count, so the binding has to convert between
         * text and an integer.
         */
        @Binding("outbreak.affected.humansAffected") EditText txtLongitude;
        @Binding("outbreak.generalInfo.reportingDate") DateWidget samplingDate;
        @Binding("outbreak.affected.humans") CheckBox btnAddSpecies;
        @Binding("outbreak.diagnosis.status") DataComboWidget cmbLabCountry;
        Spinner spSpeciesTested, cmbSurveillanceType;
        RadioGroup deleteSection;
        Button btnOkAdd, btnCancel, btnDelete;

        public Form(Context context) {
            super(context);
        }

        /**
         * A handler's name is the field name, a dollar sign and the event; Binder matches it to
         * the view held in that field.
         */
        public void btnOkAdd$onClick() { events.add("ok"); }
        /**
         * The test expects the click to return normally, later handlers to keep recording, and
         * nothing to be added for this button.
         */
        public void btnCancel$onClick() { throw new IllegalStateException("handler failure"); }
        /**
         * The annotation names the listener type for an event name, onTap, that would not
         * otherwise map to a click.
         */
        @Listener(View.OnClickListener.class)
        public void btnDelete$onTap() { events.add("tap"); }
        /**
         * Parameter types decide what is passed: an Integer position here, nothing for the next
         * handler, the checked id for the group, and the chosen entity for the combo.
         */
        public void spSpeciesTested$onItemSelected(Integer position) { events.add("species " + position); }
        public void cmbSurveillanceType$onItemSelected() { events.add("surveillance"); }
        public void deleteSection$onCheckedChange(Integer id) { events.add("checked " + id); }
        public void cmbLabCountry$onItemSelected(SimpleEntity entity) { events.add("country " + entity.id); }
    }

    /**
     * Drives Binder in the order a form uses it: find views, register listeners, push the model
     * into the UI, then pull the UI back into the model.
     */
    @Test
    public void binderFindsViewsCallsHandlersAndBindsBothWays() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout parent = new LinearLayout(activity);
        // setQuery followed by query with a parameter replaces what the combo lists, here the rows
        // for the diagStatus entity.
        DataComboWidget combo = new DataComboWidget(activity, attrs(activity, R.layout.edit_test_dialog, "DataComboWidget"));
        combo.setQuery("select id,description_en from dlf_entity where entity=? order by idx_order");
        combo.query(new String[] {"diagStatus"});
        RadioButton radio = new RadioButton(activity);
        radio.setId(View.generateViewId());
        RadioGroup group = new RadioGroup(activity);
        group.addView(radio);
        Spinner species = new Spinner(activity), surveillance = new Spinner(activity);
        // Views and ids are paired by index, so the two arrays must stay in the same order; each
        // id is named like the Form field it should land in.
        View[] views = {new EditText(activity), new EditText(activity), new DateWidget(activity, attrs(activity, R.layout.edit_sample_dialog,
                "DateWidget")), new CheckBox(activity), combo, species, surveillance, group,
                new Button(activity), new Button(activity), new Button(activity)};
        int[] ids = {R.id.txtLatitude, R.id.txtLongitude, R.id.samplingDate, R.id.btnAddSpecies, R.id.cmbLabCountry,
                R.id.spSpeciesTested, R.id.cmbSurveillanceType, R.id.deleteSection, R.id.btnOkAdd, R.id.btnCancel, R.id.btnDelete};
        for (int i = 0; i < views.length; i++) {
            views[i].setId(ids[i]);
            parent.addView(views[i]);
        }
        Form form = new Form(activity);
        // The assertion shows that a field typed as a widget or as a RadioGroup receives the very
        // view carrying the matching id.
        Binder.findComponents(form, parent);
        assertEquals(asList(combo, group), asList(form.cmbLabCountry, form.deleteSection));

        Binder.registerListeners(form, parent);
        form.btnOkAdd.performClick();
        form.btnCancel.performClick();
        form.btnDelete.performClick();
        // The spinners' listeners are called directly, and position 2 reaches the handler as the
        // Integer 2.
        species.getOnItemSelectedListener().onItemSelected(species, null, 2, 2);
        surveillance.getOnItemSelectedListener().onItemSelected(surveillance, null, 0, 0);
        radio.performClick();
        // Position 0 of the combo is its empty item, so position 2 is the second query row, whose
        // id the handler records as 2.
        combo.onItemSelected(null, null, 2, 2);
        // The cancel click contributes nothing and does not stop the events after it.
        assertEquals(asList("ok", "tap", "species 2", "surveillance", "checked " + radio.getId(), "country 2"), form.events);

        Outbreak model = OutbreakValidatorTest.sample();
        model.affected.humansAffected = 3;
        form.outbreak = model;
        Binder.bindToUI(form);
        // Each expected text follows its field's type: the double 0.35, the count 3, the date in
        // day/month/year form, the boolean on the check box, and the combo item whose id equals
        // the status.
        assertEquals(asList("0.35", "3", "01/09/2011", false, "3"), asList(form.txtLatitude.getText().toString(),
                form.txtLongitude.getText().toString(), form.samplingDate.toString(), form.btnAddSpecies.isChecked(), combo.getSelectedItem().id));
        // A null status must select the combo's empty item rather than keep the previous choice.
        model.diagnosis.status = null;
        Binder.bindToUI(form);
        assertNull(combo.getSelectedItem().id);

        form.outbreak = new Outbreak();
        form.outbreak.generalInfo = null;
        form.outbreak.affected.humansAffected = 7;
        // A blank latitude and a non-numeric count exercise the two failure paths of text
        // conversion.
        form.txtLatitude.setText(" ");
        form.txtLongitude.setText("seven");
        form.btnAddSpecies.setChecked(true);
        combo.setSelectedItem("2");
        form.samplingDate.setValue("05/03/2021");
        Binder.bindToModel(form);
        // the missing generalInfo is created; blank text gives null, unreadable text leaves the field as it was
        Outbreak bound = form.outbreak;
        // GregorianCalendar months are zero-based, so month 2 matches the day-first text set on
        // the date widget.
        assertEquals(asList(null, 7, new GregorianCalendar(2021, 2, 5).getTime(), true, "2"), asList(bound.generalInfo.latitude,
                bound.affected.humansAffected, bound.generalInfo.reportingDate, bound.affected.humans, bound.diagnosis.status));
    }

    /**
     * Without setQuery, the combo runs the query it was constructed with.
     */
    @Test
    public void dataComboListsItsQueryAfterTheNullItem() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataComboWidget combo = new DataComboWidget(activity, attrs(activity, R.layout.edit_test_dialog, "DataComboWidget"));
        combo.query(null);
        SimpleItemAdapter adapter = combo.getAdapter();
        // The count of 14 is 13 result rows plus the leading empty item, which has a null id and
        // the no-selection label.
        assertEquals(14, adapter.getCount());
        assertEquals(asList(null, "-- No selection --", "BF", "ZW"), asList(((SimpleEntity) adapter.getItem(0)).id,
                ((SimpleEntity) adapter.getItem(0)).description, ((SimpleEntity) adapter.getItem(1)).id, ((SimpleEntity) adapter.getItem(13)).id));
        // The drop-down row shows the description, not the id, in the standard text1 view.
        assertEquals("Burkina Faso", ((TextView) adapter.getDropDownView(1, null, new LinearLayout(activity)).findViewById(android.R.id.text1)).getText().toString());
        combo.setSelectedItem("KE");
        assertEquals("Kenya", combo.getSelectedItem().description);
        List<String> selected = new ArrayList<>();
        combo.setOnItemSelectedListener((source, entity) -> selected.add(entity.id));
        // Position 5 is the Kenya row, so the listener receives its id; once the listener is
        // disabled, position 6 reports nothing.
        combo.onItemSelected(null, null, 5, 5);
        combo.setDisableListener(true);
        combo.onItemSelected(null, null, 6, 6);
        assertEquals(asList("KE"), selected);
    }

    /**
     * Child 0 is an EditText showing the date as dd/MM/yyyy, starting at today, and child 1 opens
     * a DatePickerDialog seeded with the current value.
     */
    @Test
    public void dateWidgetShowsItsDateAndPicksANewOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateWidget widget = new DateWidget(activity, attrs(activity, R.layout.edit_sample_dialog, "DateWidget"));
        EditText text = (EditText) widget.getChildAt(0);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text.getText().toString());
        widget.setValue(new GregorianCalendar(2011, 8, 2).getTime());
        // The picker receives the zero-based month unchanged, so the month 8 set above comes back
        // as 8.
        widget.getChildAt(1).performClick();
        ShadowDatePickerDialog picker = shadowOf((android.app.DatePickerDialog) ShadowDialog.getLatestDialog());
        assertEquals(asList(2011, 8, 2), asList(picker.getYear(), picker.getMonthOfYear(), picker.getDayOfMonth()));
        // onDateSet also takes a zero-based month: 1 is February, and day 29 is valid because 2024
        // is a leap year.
        widget.onDateSet(null, 2024, 1, 29);
        assertEquals("29/02/2024", text.getText().toString());
        // Unparseable text clears both the shown text and the date instead of keeping the last
        // good value.
        widget.setValue("5/x/2021");
        assertEquals(asList("", null), asList(text.getText().toString(), widget.getDate()));
        // A date is set again first, so the null case is seen clearing a real value.
        widget.onDateSet(null, 2024, 1, 29);
        widget.setValue((Date) null);
        assertEquals(asList("", null), asList(text.getText().toString(), widget.getDate()));
    }

    /**
     * Both selectors edit the list given to setSelectedIds in place, so the test reads each
     * outcome from its own list.
     */
    @Test
    public void sampleTypeSelectorsAddAndRemoveChoices() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = attrs(activity, R.layout.edit_sample_dialog, "MultipleSimpleItemSelector");
        MultipleSampleTypesItemSelector types = new MultipleSampleTypesItemSelector(activity, attrs);
        List<SampleType> chosenTypes = new ArrayList<>(asList(new SampleType(1, "Blood")));
        types.setSelectedIds(chosenTypes);
        types.showAddDialog();
        // Blood (id 1) is already chosen and is not offered. Rows 0 and 4 are Brain and Serum,
        // which are appended as ids 8 and 2 after the existing 1.
        assertEquals(asList("Brain", "Cloacal swab", "Faeces", "Milk", "Serum", "Tissue", "Tracheal swab"), choose(0, 4));
        assertEquals(asList(new SampleType(1, ""), new SampleType(8, ""), new SampleType(2, "")), chosenTypes);
        // The selector's own ListView shows one row per chosen type.
        assertEquals(3, ((ListView) types.getChildAt(0)).getAdapter().getCount());
        // Removal is keyed by the entity's id, "8".
        types.removeItem(new SimpleEntity("8", "Brain"));
        assertEquals(asList(new SampleType(1, ""), new SampleType(2, "")), chosenTypes);
        assertEquals(2, ((ListView) types.getChildAt(0)).getAdapter().getCount());

        MultipleSampleTypesSelector ids = new MultipleSampleTypesSelector(activity, attrs);
        List<String> chosenIds = new ArrayList<>(asList("3"));
        ids.setSelectedIds(chosenIds);
        ids.showAddDialog();
        // Here "3" is already chosen, so row 0 is Blood and adds id 1.
        choose(0);
        assertEquals(asList("3", "1"), chosenIds);
        ((ListView) ids.getChildAt(0)).performItemClick(null, 0, 0);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(asList("1"), chosenIds);
    }

    @Test
    public void subtypesFollowTheDisease() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubtypesSelectorWidget widget = new SubtypesSelectorWidget(activity, null);
        Button button = (Button) widget.getChildAt(0);
        assertEquals(asList("No subtype", false), asList(button.getText().toString(), button.isEnabled()));
        widget.setDiseaseId("1");
        assertEquals(asList("Select subtypes", true), asList(button.getText().toString(), button.isEnabled()));
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 0, 0);
        // Rows 0 and 3 of disease 1's list are H5 and N1, which the button joins with a comma.
        dialog.getListView().performItemClick(null, 3, 3);
        ok(dialog);
        assertEquals(asList("H5, N1", asList("H5", "N1")), asList(button.getText().toString(), widget.getSelectedSubtypes()));
        widget.setSelectedSubtypes(new ArrayList<>(asList("H7")));
        assertEquals("H7", button.getText().toString());
        // Disease 3 has no subtypes, so the earlier choice is cleared and the button is disabled.
        widget.setDiseaseId("3");
        assertEquals(asList("No subtype", false, 0), asList(button.getText().toString(), button.isEnabled(), widget.getSelectedSubtypes().size()));
    }

    @Test
    public void cancelledSubtypeChoicesAreUndone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubtypesSelectorWidget widget = new SubtypesSelectorWidget(activity, null);
        widget.setDiseaseId("1");
        widget.setSelectedSubtypes(new ArrayList<>(asList("H5")));
        Button button = (Button) widget.getChildAt(0);
        button.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getListView().performItemClick(null, 3, 3);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal run before the state is read.
        ShadowLooper.idleMainLooper();
        assertEquals(asList("H5", asList("H5")), asList(button.getText().toString(), widget.getSelectedSubtypes()));
    }

    /**
     * Checks the given rows of the latest multi-choice dialog of a selector, presses Done, and
     * returns the rows it offered.
     */
    private static List<String> choose(int... rows) {
        // Assumes the dialog's view is a ListView over an ArrayAdapter; each offered text comes
        // from String.valueOf of its item.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = (ListView) shadowOf(dialog).getView();
        List<String> offered = new ArrayList<>();
        ArrayAdapter<?> adapter = (ArrayAdapter<?>) choices.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) offered.add(String.valueOf(adapter.getItem(i)));
        // Rows are checked on the list itself, so the outcome depends on the checked positions
        // being read when Done is pressed.
        for (int row : rows) choices.setItemChecked(row, true);
        ok(dialog);
        return offered;
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog button handling goes through the main looper's message queue; idling runs it
        // so callers see the result.
        ShadowLooper.idleMainLooper();
    }

    /** The attributes of the first droidlfv2 widget of that name in a layout, as the inflater hands them to it. */
    static AttributeSet attrs(Context context, int layout, String tag) throws Exception {
        XmlResourceParser parser = context.getResources().getLayout(layout);
        // Skips events until the opening tag with the fully qualified widget name, so the layout
        // must contain one; the parser stays on that tag, and the attribute set reads its
        // attributes.
        while (parser.next() != XmlPullParser.START_TAG || !parser.getName().equals("com.obleria.droidlfv2.widgets." + tag)) { }
        return Xml.asAttributeSet(parser);
    }
}
