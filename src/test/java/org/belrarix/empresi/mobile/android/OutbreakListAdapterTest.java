/*
 * Robolectric tests for OutBreaksListAdapter and several selection adapters, each shown in a
 * RecyclerView inside a freshly started AppCompatActivity. `room` parses loose JSON into Room
 * outbreaks and `show` lays an adapter out. `row` then reads back one row's texts, its icon
 * resource and its urgency icon's visibility. `choose` taps a row, collects the actions its dialog
 * offers and clicks one of them. The click handler writes each callback into a shared list, so the
 * test can assert both which callbacks fired and in what order. The tall-screen qualifier lets all
 * four rows be laid out at once.
 */
package org.belrarix.empresi.mobile.android;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.*;
import androidx.recyclerview.widget.*;

import com.google.gson.Gson;

import java.util.*;

import org.belrarix.empresi.mobile.android.adapters.*;
import org.belrarix.empresi.mobile.android.data.models.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** The list of Room outbreaks: one row per outbreak with its status icon, and the actions by state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OutbreakListAdapterTest {

    /** The user's outbreaks are listed, and a tap on a draft offers overview, modify and removal. */
    @Test
    public void rowsShowEachOutbreakAndTheActionsOfItsState() {
        // Each handler call adds "action position", for example "edit 0", so one list records both
        // the callback and the row it came from.
        List<String> calls = new ArrayList<>();
        // There is one outbreak per state, each with less data than the one before: full data with
        // urgency, an animal set whose entry has no species, no animal set at all, and nothing
        // beyond the state.
        List<Outbreak> outbreaks = asList(
                room("{state:'draft', urgency:true, observationDate:'2026-10-02', reportingDate:'2026-10-04',"
                        + " diagnosisSets:[{disease:{name:'Anthrax'}, diagnosis_status:{name:'Suspected'}}],"
                        + " affectedAnimalSet:[{species:{name:'Cattle'}}]}"),
                room("{state:'pending', diagnosisSets:[{disease:{name:'Rabies'}, diagnosis_status:{name:'Confirmed'}}],"
                        + " affectedAnimalSet:[{}]}"),
                room("{state:'returned', diagnosisSets:[{disease:{name:'Rabies'}, diagnosis_status:{name:'Denied'}}]}"),
                room("{state:'accepted'}"));
        RecyclerView list = show(new OutBreaksListAdapter(outbreaks, new OutBreaksListAdapter.OutBreakEventClickHandler() {
            public void onOutBreakEventOverviewClicked(int position) { calls.add("overview " + position); }
            public void onOutbreakEditClicked(int position) { calls.add("edit " + position); }
            public void onOutbreakDeleteClicked(int position) { calls.add("delete " + position); }
        }));

        // Row 0 lists five texts, then the icon resource, then the urgency icon's visibility; it
        // is the only outbreak with urgency set, so only its urgency icon is visible.
        assertEquals(asList("Anthrax", "Suspected", "Cattle", "2026-10-02", "2026-10-04", R.drawable.ic_tentative, View.VISIBLE),
                row(list, 0, R.id.tvDisease, R.id.tvStatus, R.id.tvSpecies, R.id.tvObserveDate, R.id.tvReportDate));
        // The animal set holds an entry without a species, and that shows as "-"; the absent dates
        // show the spaced " - ".
        assertEquals(asList("Rabies", "Confirmed", "-", " - ", " - ", R.drawable.ic_confirmed, View.INVISIBLE),
                row(list, 1, R.id.tvDisease, R.id.tvStatus, R.id.tvSpecies, R.id.tvObserveDate, R.id.tvReportDate));
        // With no affected animal set at all, the species text is the spaced " - ", unlike the "-"
        // of row 1.
        assertEquals(asList("Rabies", "Denied", " - ", R.drawable.ic_denied, View.INVISIBLE),
                row(list, 2, R.id.tvDisease, R.id.tvStatus, R.id.tvSpecies));
        // Neither a diagnosis nor an icon: the image has no drawable, so `row` records 0 for it.
        assertEquals(asList(" - ", " - ", 0, View.INVISIBLE), row(list, 3, R.id.tvDisease, R.id.tvStatus));

        // A draft offers three actions. Index 1, "Modify / Send", fires the edit callback with
        // position 0, as the final assertions show.
        assertEquals(asList("Overview", "Modify / Send", "Remove local copy"), choose(list, 0, 1));
        // On a pending outbreak index 1 is "Remove local copy". It opens a confirmation dialog
        // instead of calling the handler.
        assertEquals(asList("Overview", "Remove local copy"), choose(list, 1, 1));
        // `choose` clicked after it read the list, so the latest dialog is now the confirmation,
        // not the action list.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the confirmation must leave the delete callback uncalled.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Only the draft's edit has been recorded: the cancelled removal added nothing.
        assertEquals(asList("edit 0"), calls);
        // Index 1 on the accepted row is also removal. Here it is confirmed with the positive
        // button, which yields "delete 3".
        choose(list, 3, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Index 0 is Overview, so the returned row reports "overview 2".
        choose(list, 2, 0);
        assertEquals(asList("edit 0", "delete 3", "overview 2"), calls);
    }

    /** A row tapped while the list is being refreshed has no adapter position yet: the tap is ignored, nothing crashes. */
    @Test
    public void aTapWhileTheRowsAreRefreshedIsIgnored() {
        // The same control measure and treatment feed both the selected-item adapters and the
        // multi-selection adapters. Every adapter gets null handlers, so any tap that is not
        // ignored would reach a null handler.
        ControlMeasure quarantine = new ControlMeasure(1, "Quarantine");
        Treatment care = new Treatment(1, "Supportive care");
        for (RecyclerView.Adapter<?> adapter : asList(new OutBreaksListAdapter(asList(room("{state:'draft'}")), null),
                new SelectedSampleTypesListAdapter(asList(new SampleType(1, "Blood")), null),
                new SelectedControlMeasureListAdapter(asList(new OutbreakControlMeasure(quarantine)), null),
                new SelectedTreatmentsListAdapter(asList(new OutbreakTreatment(care)), null),
                new ControlMeasuresListMultiSelectionAdapter(asList(quarantine), null, null),
                new TreatmentListMultiSelectionAdapter(asList(care), null, null),
                new SampleTypesListMultiSelectionAdapter(asList(new SampleType(1, "Blood")), null, null),
                new SubtypeMacroListMultiSelectionAdapter(asList(new SubtypeMacro(1, "H5", null)), null, null))) {
            // `show` lays the adapter out, so the first row has a holder with a valid position
            // here.
            View row = show(adapter).findViewHolderForAdapterPosition(0).itemView;
            // After notifyDataSetChanged, RecyclerView reports no adapter position for existing
            // holders until the next layout, which is the state being tested.
            adapter.notifyDataSetChanged();
            // The tap is handled on the spot, before any relayout, so the click listener sees the
            // missing position.
            row.performClick();
        }
        // None of the eight taps opened a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Gson accepts single quotes and unquoted keys here; fields left out of the JSON keep their
     * default values.
     */
    static Outbreak room(String json) {
        return new Gson().fromJson(json, Outbreak.class);
    }

    /** The adapter in a RecyclerView of a started activity, laid out (on a tall screen) so that its rows exist. */
    static RecyclerView show(RecyclerView.Adapter<?> adapter) {
        // setup() creates, starts and resumes the activity, so it has a window to lay the list out
        // in.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Running the main looper lets the pending layout pass happen; until then
        // findViewHolderForAdapterPosition finds no rows.
        ShadowLooper.idleMainLooper();
        return list;
    }

    /** The texts of the given views of a row, then its icon's resource and the urgency icon's visibility. */
    private static List<Object> row(RecyclerView list, int position, int... texts) {
        // The holder is null for a row that was not laid out, which the tall screen qualifier
        // avoids.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        List<Object> shown = new ArrayList<>();
        for (int id : texts) shown.add(((TextView) row.findViewById(id)).getText().toString());
        ImageView icon = row.findViewById(R.id.img);
        // A row with no drawable gives 0; otherwise the Robolectric shadow gives the resource id
        // the drawable was created from, for example R.drawable.ic_confirmed.
        shown.add(icon.getDrawable() == null ? 0 : shadowOf(icon.getDrawable()).getCreatedFromResId());
        shown.add(row.findViewById(R.id.urgentImageView).getVisibility());
        return shown;
    }

    /** Taps a row, picks an action of its dialog, and returns the actions it offered. */
    private static List<String> choose(RecyclerView list, int position, int action) {
        // The tap opens the row's action dialog, which ShadowDialog then returns as the latest
        // dialog.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        List<String> offered = new ArrayList<>();
        // The offered labels are read before the click, because the click may dismiss this dialog
        // or replace it.
        for (int i = 0; i < actions.getCount(); i++) offered.add(actions.getItemAtPosition(i).toString());
        // The action index serves as both the item position and its id; no item view is passed.
        actions.performItemClick(null, action, action);
        // Idling runs the posted dialog dismissal and handler callbacks before the caller checks
        // the results.
        ShadowLooper.idleMainLooper();
        return offered;
    }
}
