package org.belrarix.empresi.mobile.android.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.StubServerRule;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.SignInViewModel;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Steps shared by the screen tests: Jane signed in on the stand-in server with its reference lists
 * downloaded into Room through the repository, and what a user does on a screen (type, pick,
 * choose a date, press a button).
 */
public abstract class ScreenTesting {

    /**
     * The rule runs the server for each test. Tests read its state through stub.server.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void signInWithReferenceLists() throws Exception {
        StubServerRule.signIn();
        SignInViewModel signIn = new SignInViewModel(RuntimeEnvironment.getApplication());
        signIn.initializeEmaiApp("en");
        // The profile counts as ready when the live data holds 1; null or any other value keeps
        // waiting.
        StubServerRule.await(signIn.getIsUserProfileReady(), ready -> ready != null && ready == 1);
        // The downloaded lists reach Room through main-thread observers and then the disk executor.
        StubServerRule.settle();
    }

    static void idle() {
        // Robolectric's main looper is paused, so work posted to the main thread runs only when
        // idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (Room and the server answer on other threads). */
    static void until(BooleanSupplier condition) {
        // Up to 400 rounds of a 25 ms sleep give about 10 s, as the failure message says. The
        // sleep lets background threads make progress between idles.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more so one met during the last round still passes.
        assertTrue("condition not met in 10 s", condition.getAsBoolean());
    }

    static EditOutbreakActivityNew openEditor(Intent intent) {
        // setup runs create, start, resume and visible; the idle then runs what those steps
        // posted.
        EditOutbreakActivityNew editor = Robolectric.buildActivity(EditOutbreakActivityNew.class, intent).setup().get();
        idle();
        return editor;
    }

    static OutbreakDraftsViewModel viewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity).get(OutbreakDraftsViewModel.class);
    }

    /** Presses Save and returns the stored row once the screen says it is saved. */
    static Outbreak save(EditOutbreakActivityNew editor) {
        TextView status = editor.findViewById(R.id.txtStatus);
        // The status is cleared first so a "saved" text left by an earlier save cannot end the
        // wait at once.
        status.setText("");
        click(editor.findViewById(R.id.btnSave));
        until(() -> editor.getString(R.string.scr_draft_saved).contentEquals(status.getText()));
        OutbreakDraftsViewModel viewModel = viewModel(editor);
        // The row is read back from the database by local id. Asserts on it check what was stored,
        // not the in-memory draft.
        return StubServerRule.await(viewModel.selectOutbreak(viewModel.getDraftOutbreak().getLocalId()), o -> o != null);
    }

    static void click(View view) {
        // performClick returns false when no click listener is set, so clicking a view that does
        // nothing fails here.
        assertTrue(view.performClick());
        idle();
    }

    /**
     * Sets the text directly. No idle follows, because text watchers run during setText.
     */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(FragmentActivity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    /** The root view of the dialog shown with this tag, once it is on screen. */
    static View dialog(FragmentActivity activity, String tag) {
        // show() commits the fragment asynchronously, so both the fragment and its showing dialog
        // are awaited.
        until(() -> {
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
            return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
        });
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    static boolean gone(FragmentActivity activity, String tag) {
        // Also true when the dialog was never shown under this tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing();
    }

    /** Position of the row showing this text, once the list is there. */
    static int row(AdapterView<?> list, String text) {
        int[] found = {-1};
        until(() -> {
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount() && found[0] < 0; i++) {
                // A fresh row is built for each position, because convertView is null. The first
                // row whose text contains the string wins.
                View row = adapter.getView(i, null, new FrameLayout(list.getContext()));
                if (text(row).contains(text)) {
                    found[0] = i;
                }
            }
            return found[0] >= 0;
        });
        return found[0];
    }

    /**
     * A row with neither a TextView root nor text1 reads as empty and never matches.
     */
    private static String text(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        TextView line = row.findViewById(R.id.text1);
        return line != null ? line.getText().toString() : "";
    }

    /** Chooses the spinner entry showing this text. */
    static void select(AdapterView<?> spinner, String text) {
        spinner.setSelection(row(spinner, text));
        idle();
    }

    /** Types this text into an autocomplete field and taps the suggestion that shows it. */
    static void pick(AutoCompleteTextView field, String text) {
        // setText starts the filtering, and the suggestions fill in asynchronously.
        field.setText(text);
        int[] position = {-1};
        until(() -> {
            for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++) {
                if (text(field.getAdapter().getView(i, null, new FrameLayout(field.getContext()))).contains(text)) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        // The listener is called directly with a null parent and view, so it has to work from the
        // position alone.
        field.getOnItemClickListener().onItemClick(null, null, position[0], position[0]);
        idle();
    }

    static void tapRow(AdapterView<?> list, String text) {
        int position = row(list, text);
        list.performItemClick(null, position, position);
        idle();
    }

    /** Taps the item of a multi-selection list (multi_selection_item rows) that shows this text. */
    static void tapItem(RecyclerView list, String text) {
        View[] item = {null};
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvTreatmentName);
                if (name.getText().toString().equals(text)) {
                    item[0] = list.getChildAt(i);
                }
            }
            return item[0] != null;
        });
        click(item[0]);
    }

    /** Presses Done (the positive button) of the dialog shown with this tag. */
    static void done(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Opens the date picker with this button and sets the date (month 1-12). */
    static void date(View button, int year, int month, int day) {
        click(button);
        // The latest dialog has to be the picker this click opened.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are 0-based, so month 10 is passed as 9.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Answers the latest confirmation (yes, remove...) positively. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
