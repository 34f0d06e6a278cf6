/*
 * Drives the outbreak editor screen, EditOutbreakActivityNew, under Robolectric and checks what it
 * stores, shows and sends. Each test opens the editor with an intent, acts on it through the
 * ScreenTesting helpers, and uses until wherever Room or the server answers on another thread.
 * Results are read back from three places: the Outbreak row that save returns, the view model's
 * draft, and the server's copy through stub.server. A row saved by one editor is reopened by a
 * second one, through EXTRA_LOCAL_ID or a "uid" extra, so every reopen must come after its save
 * has finished.
 */
package org.belrarix.empresi.mobile.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** EditOutbreakActivityNew itself: the general panel, save, reopen, send and the notified outbreak. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest extends ScreenTesting {

    @Test
    public void newDraftIsSavedReopenedAndSent() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        click(editor.findViewById(R.id.btnSecGeneral));
        // Pressed before any coordinates are typed, the admin-units button only puts the latitude
        // prompt in txtStatus. The empty status asserted after the second press shows that the
        // second lookup went through.
        click(editor.findViewById(R.id.btnAdminUnits));
        TextView editorStatus = editor.findViewById(R.id.txtStatus);
        assertEquals(editor.getString(R.string.str_val_insert_latitude), editorStatus.getText().toString());
        type(editor, R.id.txtLatitude, "-0.7124");
        type(editor, R.id.txtLongitude, "36.4419");
        click(editor.findViewById(R.id.btnAdminUnits));
        TextView adminUnits = editor.findViewById(R.id.txtCountryAdmin);
        // The lookup answers asynchronously. until idles the main looper up to 400 times, sleeping
        // 25 ms between tries, and fails after about 10 s.
        until(() -> adminUnits.getText().toString().equals("Kenya / Nakuru / Naivasha"));
        assertEquals("", editorStatus.getText().toString());
        // The editor downloads the custom admin units of the user's workspace.
        select(editor.findViewById(R.id.cmbCustomAdminOne), "Rift Valley");
        select(editor.findViewById(R.id.cmbCustomAdminTwo), "Naivasha Sub-county");
        type(editor, R.id.txtLocalityName, "Kasarani village");
        // date takes months 1-12 and passes month minus one to DatePickerDialog. Observation comes
        // before reporting here, so the save check passes; wrongDatesAreNotSaved shows the reverse
        // order being refused.
        date(editor.findViewById(R.id.dtObservationDate), 2026, 10, 2);
        date(editor.findViewById(R.id.dtReportingDate), 2026, 10, 4);
        date(editor.findViewById(R.id.dtOnsetDate), 2026, 9, 29);
        select(editor.findViewById(R.id.cmbSurveillanceType), "Active surveillance");
        select(editor.findViewById(R.id.cmbInfectionSource), "Swill feeding");
        click(editor.findViewById(R.id.btnAddControlMeasures));
        // dialog waits until the fragment with this tag is showing and returns its decor view.
        // tapItem matches the tvTreatmentName text exactly.
        tapItem(dialog(editor, "control_measures").findViewById(R.id.rvControlMeasures), "Quarantine");
        tapItem(dialog(editor, "control_measures").findViewById(R.id.rvControlMeasures), "Movement control");
        done(editor, "control_measures");
        click(editor.findViewById(R.id.btnAddTreatments));
        tapItem(dialog(editor, "treatments").findViewById(R.id.recyclerView), "Supportive care");
        done(editor, "treatments");
        // A chosen one is removed from its list.
        click(itemOf(editor.findViewById(R.id.rvControlMeasures), "Quarantine"));
        confirm();

        // save clears the status first, so the saved message it waits for can only come from this
        // press. It then returns the row read back by the draft's local id.
        Outbreak stored = save(editor);
        assertEquals("-0.7124", stored.getLatitude());
        assertEquals("Kasarani village", stored.getLocalityDescription());
        assertEquals("Naivasha", stored.getAdministrativeLevel_2().getName());
        // Stored dates use day-month-year with two-digit day and month.
        assertEquals("02-10-2026", stored.getObservationDate());
        assertEquals("29-09-2026", stored.getOnSetDate());
        assertEquals("Active surveillance", stored.getSurveillanceType().getName());
        assertEquals("Swill feeding", stored.getInfectionSources().get(0).getName());
        assertEquals(1, stored.getControlMeasures().size());
        assertEquals("Movement control", stored.getControlMeasures().get(0).getControl_measure().getName());
        assertEquals("Supportive care", stored.getTreatments().get(0).getTreatment().getName());
        assertEquals("draft", stored.getState());

        EditOutbreakActivityNew reopened = openEditor(new Intent().putExtra(EditOutbreakActivityNew.EXTRA_LOCAL_ID, stored.getLocalId()));
        TextView locality = reopened.findViewById(R.id.txtLocalityName);
        // The reopened editor fills its fields from Room asynchronously, so the test waits before
        // reading or typing.
        until(() -> locality.getText().toString().equals("Kasarani village"));
        assertEquals("29-09-2026", ((TextView) reopened.findViewById(R.id.dtOnsetDate)).getText().toString());
        type(reopened, R.id.txtLocalityName, "Kasarani, Naivasha");
        // The affected animals are set straight on the view model's draft rather than through the
        // screen. The constructor arguments are positional, as they stand.
        Outbreak draft = viewModel(reopened).getDraftOutbreak();
        draft.setAffectedAnimalSet(new ArrayList<>(Arrays.asList(new AffectedanimalSet(new AnimalType(1, "Domestic"),
                240, 37, 21, 0, 0, 0, null, new Species(1, "Swine", null, null), 0, null, null, null, null))));
        stored = save(reopened);
        // Equal local ids show that the second save updated the same row rather than inserting a
        // new one.
        assertEquals(stored.getLocalId(), draft.getLocalId());
        assertEquals("Kasarani, Naivasha", stored.getLocalityDescription());
        assertEquals("Naivasha Sub-county", stored.getCustomAdminUnitTwo().getName());

        // Sending needs a diagnosis with its source; the server refuses one without.
        TextView status = reopened.findViewById(R.id.txtStatus);
        click(reopened.findViewById(R.id.btnSend));
        // The first send stops on the screen's own check for a missing disease.
        assertEquals(reopened.getString(R.string.str_val_insert_disease), status.getText().toString());
        pick(reopened.findViewById(R.id.autocomplete), "African swine fever");
        select(reopened.findViewById(R.id.cmbDiagStatus), "Confirmed");
        click(reopened.findViewById(R.id.btnSend));
        until(() -> status.getText().toString().contains("has no diagnosis"));
        // The diagnosis source spinner is in the general section, so that section is opened again
        // before choosing Laboratory.
        click(reopened.findViewById(R.id.btnSecGeneral));
        select(reopened.findViewById(R.id.cmbDiagnosisSource), "Laboratory");
        click(reopened.findViewById(R.id.btnSend));
        until(() -> reopened.getString(R.string.scr_sent).contentEquals(status.getText()));
        // The server holds the outbreak under the draft's server id, and a successful send leaves
        // it in the pending state.
        assertEquals("pending", stub.server.outbreak(draft.getId()).get("state").getAsString());
    }

    @Test
    public void wrongDatesAreNotSaved() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        click(editor.findViewById(R.id.btnSecGeneral));
        // An observation date later than the reporting date gives the report-before-onset message
        // on save.
        date(editor.findViewById(R.id.dtObservationDate), 2026, 10, 4);
        date(editor.findViewById(R.id.dtReportingDate), 2026, 10, 2);
        click(editor.findViewById(R.id.btnSave));
        TextView status = editor.findViewById(R.id.txtStatus);
        assertEquals(editor.getString(R.string.str_val_report_date_before_onset), status.getText().toString());
        // With an onset date far in the future, the future-onset message is shown instead.
        date(editor.findViewById(R.id.dtOnsetDate), 2099, 1, 1);
        click(editor.findViewById(R.id.btnSave));
        assertEquals(editor.getString(R.string.scr_onset_date_future), status.getText().toString());
        // A local id of 0 means no row was ever written.
        assertEquals(0, viewModel(editor).getDraftOutbreak().getLocalId());
    }

    @Test
    public void theNotifiedOutbreakOpensOnItsSamples() {
        // The name is fully qualified because the imported Outbreak is the Room model. This record
        // is saved through the database manager with one laboratory test that holds one sample.
        org.belrarix.empresi.mobile.model.dt.Outbreak notified = new org.belrarix.empresi.mobile.model.dt.Outbreak();
        notified.uid = "KE-DVO-2026-0077";
        notified.isNotification = true;
        LaboratoryTest test = new LaboratoryTest();
        test.samples.add("1");
        notified.tests.add(test);
        App.getDatabaseManager().saveOutbreak(notified);

        // The "title" and "mes" extras are shown together as "title: mes" in txtNotification.
        // "uid" chooses the record loaded into App.getInstance().outbreak.
        EditOutbreakActivityNew editor = openEditor(new Intent().putExtra("mes", "New ASF outbreak in Naivasha")
                .putExtra("title", "Outbreak reports").putExtra("uid", "KE-DVO-2026-0077"));
        assertEquals("Outbreak reports: New ASF outbreak in Naivasha",
                ((TextView) editor.findViewById(R.id.txtNotification)).getText().toString());
        assertEquals("KE-DVO-2026-0077", App.getInstance().outbreak.uid);
        assertEquals(1, ((AdapterView<?>) editor.findViewById(R.id.listSamples)).getCount());
        // The deleted sample stays deleted once saved.
        ((AdapterView<?>) editor.findViewById(R.id.listSamples)).performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        confirm();
        save(editor);
        // Reopening by uid reloads the record from the database. The empty tests list shows that
        // removing the only sample also removed the test that held it.
        openEditor(new Intent().putExtra("uid", "KE-DVO-2026-0077"));
        assertEquals("KE-DVO-2026-0077", App.getInstance().outbreak.uid);
        assertTrue(App.getInstance().outbreak.tests.isEmpty());

        // An unknown uid shows the not-found status. App.getInstance().outbreak still has no
        // tests, and the disease field stays on screen.
        EditOutbreakActivityNew unknown = openEditor(new Intent().putExtra("uid", "KE-DVO-2026-0099"));
        assertEquals(unknown.getString(R.string.scr_outbreak_not_found),
                ((TextView) unknown.findViewById(R.id.txtStatus)).getText().toString());
        assertTrue(App.getInstance().outbreak.tests.isEmpty());
        assertTrue(unknown.findViewById(R.id.autocomplete).isShown());
    }

    @Test
    public void theNotifiedOutbreaksSamplesAreSavedAfterARotation() {
        org.belrarix.empresi.mobile.model.dt.Outbreak notified = new org.belrarix.empresi.mobile.model.dt.Outbreak();
        notified.uid = "KE-DVO-2026-0078";
        notified.isNotification = true;
        notified.tests.add(new LaboratoryTest());
        App.getDatabaseManager().saveOutbreak(notified);
        // The controller is kept so that recreate can stand for a rotation. idle then lets the
        // restored editor reload the record.
        ActivityController<EditOutbreakActivityNew> controller = Robolectric.buildActivity(EditOutbreakActivityNew.class,
                new Intent().putExtra("uid", "KE-DVO-2026-0078")).setup();
        controller.recreate();
        idle();
        EditOutbreakActivityNew editor = controller.get();
        ((AdapterView<?>) editor.findViewById(R.id.listSamples)).performItemClick(null, 0, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        confirm();
        save(editor);
        openEditor(new Intent().putExtra("uid", "KE-DVO-2026-0078"));
        assertTrue(App.getInstance().outbreak.tests.isEmpty());
    }

    @Test
    public void aDraftReopensWithTheCustomAdminUnitsOfItsWorkspace() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        // The new draft takes workspace 4 from the signed-in profile once that has loaded.
        until(() -> viewModel(editor).getDraftOutbreak().getWorkspace() == 4);
        // Jane's second workspace, Uganda.
        viewModel(editor).getDraftOutbreak().setWorkspace(7);
        Outbreak stored = save(editor);
        EditOutbreakActivityNew reopened = openEditor(new Intent().putExtra(EditOutbreakActivityNew.EXTRA_LOCAL_ID, stored.getLocalId()));
        // row waits until the first custom admin spinner lists this unit, so the test fails if the
        // reopened draft loads another workspace's units.
        row(reopened.findViewById(R.id.cmbCustomAdminOne), "Central Region");
    }

    @Test
    public void aDatePickerShownAtARotationLeavesTheEditorWorking() {
        ActivityController<EditOutbreakActivityNew> controller = Robolectric.buildActivity(EditOutbreakActivityNew.class,
                new Intent()).setup();
        click(controller.get().findViewById(R.id.btnSecGeneral));
        // The onset picker is left open across the recreate. The field must still be shown
        // afterwards.
        click(controller.get().findViewById(R.id.dtOnsetDate));
        controller.recreate();
        idle();
        assertTrue(controller.get().findViewById(R.id.dtOnsetDate).isShown());
        // The test dialog that showed the picker closes at the rotation.
        click(controller.get().findViewById(R.id.btnSecTests));
        click(controller.get().findViewById(R.id.btnAddTest));
        // The sampling-date icon in the laboratory test dialog opens a picker on top of that
        // dialog.
        click(dialog(controller.get(), "laboratory_test").findViewById(R.id.ivSamplingDate));
        controller.recreate();
        // gone counts the dialog as closed when the tagged fragment is absent, has no dialog, or
        // is not showing.
        assertTrue(gone(controller.get(), "laboratory_test"));
    }

    /**
     * Only the children the RecyclerView has laid out are searched, and the last match wins. until
     * repeats the scan while the rows bind.
     */
    private static View itemOf(RecyclerView list, String text) {
        // A one-element array lets the lambda store a result, since it can only capture
        // effectively final locals.
        View[] item = {null};
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(android.R.id.text1)).getText().toString().equals(text)) {
                    item[0] = list.getChildAt(i);
                }
            }
            return item[0] != null;
        });
        return item[0];
    }
}
