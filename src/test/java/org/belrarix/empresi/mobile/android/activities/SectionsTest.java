/*
 * Drives each section of EditOutbreakActivityNew through its buttons and dialogs, and checks the
 * results in the view model's draft Outbreak and in the outbreak returned by save. Some tests seed
 * the draft directly, then call setDraftOutbreakLiveData so the section lists show the seeded
 * entries. The samples tests work on the legacy outbreak held by App instead of the draft. Each
 * dialog is found by its tag and each list row by its text. Several tests recreate the activity to
 * check that open dialogs are closed while the draft survives.
 */
package org.belrarix.empresi.mobile.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL2;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.model.dt.LaboratoryTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Each section of the outbreak editor, driven from EditOutbreakActivityNew as a user would. */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest extends ScreenTesting {

    /**
     * Covers the species dialog from a refused entry through add, edit, save and delete, then
     * opening a set whose species has no class.
     */
    @Test
    public void speciesAndHumansAreAddedEditedAndDeleted() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        Outbreak draft = viewModel(editor).getDraftOutbreak();
        click(editor.findViewById(R.id.btnSecSpecies));
        click(editor.findViewById(R.id.btnAddSpecies));
        View dialog = dialog(editor, "species_affected");
        type(dialog, R.id.txtCases, "37");
        // Only the cases are filled in, so OK is refused with a toast and the draft keeps no
        // animal set at all (null, not an empty list).
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(editor.getString(R.string.str_spe_add_species), ShadowToast.getTextOfLatestToast());
        assertNull(draft.getAffectedAnimalSet());

        select(dialog.findViewById(R.id.cmbAnimalFamily), "Mammals");
        pick(dialog.findViewById(R.id.autocomplete), "Swine");
        select(dialog.findViewById(R.id.cmbAnimalType), "Wild");
        select(dialog.findViewById(R.id.cmbProdSys), "Backyard");
        type(dialog, R.id.txtAtRisk, "240");
        type(dialog, R.id.txtDeaths, "21");
        type(dialog, R.id.txtHumansAffected, "2");
        type(dialog, R.id.txtHumansDeaths, "0");
        // The filled dialog closes on OK. The human counts typed in the same dialog become the
        // draft's affected human set, not part of the animal set.
        click(dialog.findViewById(R.id.btnOkAdd));
        assertTrue(gone(editor, "species_affected"));
        AffectedanimalSet swine = draft.getAffectedAnimalSet().get(0);
        assertEquals("Swine", swine.getSpecies().getName());
        assertEquals("Wild", swine.getAnimalType().getName());
        assertEquals("Backyard", swine.getProductionSystemL1().getName());
        assertEquals(Integer.valueOf(240), swine.getAt_risk());
        assertEquals(Integer.valueOf(37), swine.getCases());
        assertEquals(Integer.valueOf(2), draft.getAffectedHumanSet().get(0).getNumber());

        tapRow(editor.findViewById(R.id.listSpecies), "Swine");
        dialog = dialog(editor, "species_affected");
        // Reopening the row restores the chosen values and numbers, as the animal type spinner and
        // the two text fields show.
        row(dialog.findViewById(R.id.cmbAnimalType), "Wild");
        assertEquals("37", ((TextView) dialog.findViewById(R.id.txtCases)).getText().toString());
        assertEquals("2", ((TextView) dialog.findViewById(R.id.txtHumansAffected)).getText().toString());
        type(dialog, R.id.txtCases, "40");
        type(dialog, R.id.txtHumansAffected, "3");
        click(dialog.findViewById(R.id.btnOkAdd));
        Outbreak stored = save(editor);
        // Editing replaces the set in place, so the saved outbreak still holds one set, with cases
        // 40 and the production system kept from the first entry.
        assertEquals(1, stored.getAffectedAnimalSet().size());
        assertEquals(Integer.valueOf(40), stored.getAffectedAnimalSet().get(0).getCases());
        assertEquals("Backyard", stored.getAffectedAnimalSet().get(0).getProductionSystemL1().getName());
        assertEquals(Integer.valueOf(3), stored.getAffectedHumanSet().get(0).getNumber());
        assertEquals(Integer.valueOf(0), stored.getAffectedHumanSet().get(0).getDeaths());

        tapRow(editor.findViewById(R.id.listSpecies), "Swine");
        click(dialog(editor, "species_affected").findViewById(R.id.btnDelete));
        assertTrue(draft.getAffectedAnimalSet().isEmpty());
        assertEquals(0, ((AdapterView<?>) editor.findViewById(R.id.listSpecies)).getCount());
        // Deleting empties both the draft list and the section's list view, and the saved outbreak
        // holds no set.
        assertTrue(save(editor).getAffectedAnimalSet().isEmpty());

        // A set downloaded with an outbreak has a species without class; it opens all the same.
        draft.getAffectedAnimalSet().add(new AffectedanimalSet(new AnimalType(1, "Domestic"), 80, 6, 2, 0, 0, 0,
                null, new Species(5, "Chickens", null, null), 0, null, null, null, null));
        // The set was added to the list directly, so the LiveData is republished for the section
        // list to show it.
        viewModel(editor).setDraftOutbreakLiveData();
        tapRow(editor.findViewById(R.id.listSpecies), "Chickens");
        TextView species = dialog(editor, "species_affected").findViewById(R.id.autocomplete);
        // The species field is filled asynchronously, so the test waits for it instead of reading
        // it at once.
        until(() -> "Chickens".equals(species.getText().toString()));
    }

    /**
     * Seeds a ducks entry with level-1 and level-2 production systems and checks that its dialog
     * opens with the level-1 system Backyard selected.
     */
    @Test
    public void anEntryWhoseSpeciesHasASystemWithoutLevel2Opens() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        AffectedanimalSet ducks = new AffectedanimalSet();
        ducks.setSpecies(new Species(6, "Ducks", new AnimalClass(2, "Birds"), null));
        ducks.setAnimalType(new AnimalType(1, "Domestic"));
        ducks.setProductionSystemL1(new ProductionSystemL1(2, "Backyard"));
        ducks.setProductionSystemL2(new ProductionSystemL2(2, "Free range"));
        viewModel(editor).getDraftOutbreak().setAffectedAnimalSet(new ArrayList<>(Collections.singletonList(ducks)));
        click(editor.findViewById(R.id.btnSecSpecies));
        tapRow(editor.findViewById(R.id.listSpecies), "Ducks");
        View dialog = dialog(editor, "species_affected");
        row(dialog.findViewById(R.id.cmbProdSys), "Backyard");
    }

    /**
     * Covers the diagnosis: partial text picks the full disease name, the subtypes button enables
     * once the disease's subtypes are known, and changing disease drops its subtypes.
     */
    @Test
    public void diagnosisHasDiseaseStatusAndOnlyTheDiseasesSubtypes() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        Outbreak draft = viewModel(editor).getDraftOutbreak();
        pick(editor.findViewById(R.id.autocomplete), "avian influenza");
        select(editor.findViewById(R.id.cmbDiagStatus), "Confirmed");
        Button subtypes = editor.findViewById(R.id.selSubtypes);
        until(subtypes::isEnabled);
        // Chosen subtypes are listed on the button as names joined by commas without spaces.
        chooseSubtypes(editor, "H5N1", "H7N9");
        DiagnosisSet diagnosis = draft.getDiagnosisSets().get(0);
        assertEquals("Highly pathogenic avian influenza", diagnosis.getDisease().getName());
        assertEquals("Confirmed", diagnosis.getDiagnosis_status().getName());
        assertEquals(2, diagnosis.getSubtypeMacros().size());
        assertEquals("H5N1,H7N9", subtypes.getText().toString());
        // Opened again, the dialog shows both ticked; Done keeps each once.
        chooseSubtypes(editor);
        assertEquals(2, diagnosis.getSubtypeMacros().size());
        Outbreak stored = save(editor);
        assertEquals(2, stored.getDiagnosisSets().get(0).getSubtypeMacros().size());
        assertEquals("Confirmed", stored.getDiagnosisSets().get(0).getDiagnosis_status().getName());

        // Unticking every subtype leaves none, and the button still offers them.
        chooseSubtypes(editor, "H5N1", "H7N9");
        assertTrue(diagnosis.getSubtypeMacros().isEmpty());
        assertTrue(subtypes.isEnabled());
        // H5N8 is chosen so that switching to African swine fever has a subtype to clear. Null or
        // empty are both accepted afterwards, and the button reverts to its prompt text.
        chooseSubtypes(editor, "H5N8");
        pick(editor.findViewById(R.id.autocomplete), "African swine fever");
        assertTrue(diagnosis.getSubtypeMacros() == null || diagnosis.getSubtypeMacros().isEmpty());
        assertEquals(editor.getString(R.string.str_dis_select_subtypes), subtypes.getText().toString());
        stored = save(editor);
        assertEquals("African swine fever", stored.getDiagnosisSets().get(0).getDisease().getName());
        assertTrue(stored.getDiagnosisSets().get(0).getSubtypeMacros() == null
                || stored.getDiagnosisSets().get(0).getSubtypeMacros().isEmpty());
    }

    /**
     * Signs and lesions are kept on each affected animal set. Adding without a species is refused,
     * and editing an entry can move it to another species and change it.
     */
    @Test
    public void clinicalSignsAndLesionsAreAddedMovedAndDeletedPerSpecies() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        Outbreak draft = withSwineAndCattle(editor);
        AffectedanimalSet swine = draft.getAffectedAnimalSet().get(0), cattle = draft.getAffectedAnimalSet().get(1);
        click(editor.findViewById(R.id.btnSecDiagnosis));
        click(editor.findViewById(R.id.btnAddClinicalSign));
        View dialog = dialog(editor, "clinical_signs");
        pick(dialog.findViewById(R.id.autocomplete), "Fever");
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(editor.getString(R.string.str_dis_select_species_human), ShadowToast.getTextOfLatestToast());
        // The draft holds signs per species only, so a sign for humans is refused with the same message.
        CheckBox human = dialog.findViewById(R.id.chkHuman);
        human.setChecked(true);
        ShadowToast.reset();
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(editor.getString(R.string.str_dis_select_species_human), ShadowToast.getTextOfLatestToast());
        human.setChecked(false);
        // The swine's sign list is still null after the refusals; it exists only once a sign is
        // added.
        assertNull(swine.clinical_signs);
        select(dialog.findViewById(R.id.spSpeciesSelectedCs), "Swine");
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals("Fever", swine.clinical_signs.get(0).getName());

        click(editor.findViewById(R.id.btnAddGrossPathology));
        dialog = dialog(editor, "gross_pathology");
        pick(dialog.findViewById(R.id.autocomplete), "Enlarged spleen");
        select(dialog.findViewById(R.id.spSpeciesSelectedGp), "Swine");
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals("Enlarged spleen", swine.getGrossPathologies().get(0).getName());

        // Both move to the cattle; the sign is changed on the way.
        tapRow(editor.findViewById(R.id.listClinicalSign), "Fever");
        dialog = dialog(editor, "clinical_signs");
        select(dialog.findViewById(R.id.spSpeciesSelectedCs), "Cattle");
        pick(dialog.findViewById(R.id.autocomplete), "Sudden death");
        click(dialog.findViewById(R.id.btnOkAdd));
        tapRow(editor.findViewById(R.id.listGrossPathology), "Enlarged spleen");
        dialog = dialog(editor, "gross_pathology");
        select(dialog.findViewById(R.id.spSpeciesSelectedGp), "Cattle");
        click(dialog.findViewById(R.id.btnOkAdd));
        // A moved entry is removed from the swine, not copied, so both of their lists end empty.
        assertTrue(swine.clinical_signs.isEmpty() && swine.getGrossPathologies().isEmpty());
        assertEquals("Sudden death", cattle.clinical_signs.get(0).getName());
        assertEquals("Enlarged spleen", cattle.getGrossPathologies().get(0).getName());
        // Index 1 is the cattle, following the order withSwineAndCattle gives the sets.
        AffectedanimalSet stored = save(editor).getAffectedAnimalSet().get(1);
        assertEquals("Sudden death", stored.clinical_signs.get(0).getName());
        assertEquals("Enlarged spleen", stored.getGrossPathologies().get(0).getName());

        tapRow(editor.findViewById(R.id.listClinicalSign), "Sudden death");
        click(dialog(editor, "clinical_signs").findViewById(R.id.btnDelete));
        // Deleting a sign or lesion asks for confirmation, and nothing is removed until it is
        // accepted.
        confirm();
        tapRow(editor.findViewById(R.id.listGrossPathology), "Enlarged spleen");
        click(dialog(editor, "gross_pathology").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(cattle.clinical_signs.isEmpty() && cattle.getGrossPathologies().isEmpty());
        stored = save(editor).getAffectedAnimalSet().get(1);
        assertTrue(stored.clinical_signs.isEmpty() && stored.getGrossPathologies().isEmpty());
    }

    /**
     * Both species already hold the same sign and lesion, so moving the swine's to the cattle
     * would duplicate them and must be refused.
     */
    @Test
    public void signsAndLesionsStayWithTheSpeciesChosen() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        Outbreak draft = withSwineAndCattle(editor);
        AffectedanimalSet swine = draft.getAffectedAnimalSet().get(0);
        for (AffectedanimalSet set : draft.getAffectedAnimalSet()) {
            set.clinical_signs = new ArrayList<>(Collections.singletonList(new ClinicalSign(1, "Fever")));
            set.setGrossPathologies(new ArrayList<>(Collections.singletonList(new GrossPathology(1, "Enlarged spleen"))));
        }
        viewModel(editor).setDraftOutbreakLiveData();
        click(editor.findViewById(R.id.btnSecDiagnosis));
        // Moved to the cattle, which have them already: refused, and the swine keep theirs.
        tapRow(editor.findViewById(R.id.listClinicalSign), "Fever");
        View dialog = dialog(editor, "clinical_signs");
        select(dialog.findViewById(R.id.spSpeciesSelectedCs), "Cattle");
        click(dialog.findViewById(R.id.btnOkAdd));
        // The refused dialog stays open and is closed with Cancel, which must leave the swine's
        // entries untouched.
        click(dialog.findViewById(R.id.btnCancel));
        tapRow(editor.findViewById(R.id.listGrossPathology), "Enlarged spleen");
        dialog = dialog(editor, "gross_pathology");
        select(dialog.findViewById(R.id.spSpeciesSelectedGp), "Cattle");
        click(dialog.findViewById(R.id.btnOkAdd));
        click(dialog.findViewById(R.id.btnCancel));
        assertEquals(1, swine.clinical_signs.size());
        assertEquals(1, swine.getGrossPathologies().size());

        // A lesion is not added to the swine once the human box has reset the species.
        click(editor.findViewById(R.id.btnAddGrossPathology));
        dialog = dialog(editor, "gross_pathology");
        pick(dialog.findViewById(R.id.autocomplete), "Pulmonary oedema");
        select(dialog.findViewById(R.id.spSpeciesSelectedGp), "Swine");
        ((CheckBox) dialog.findViewById(R.id.chkHuman)).setChecked(true);
        // Runs the pending main-looper work so the checkbox's reset of the species has taken
        // effect before OK is pressed.
        idle();
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(1, swine.getGrossPathologies().size());
    }

    /**
     * Removing a sample inside the test dialog and then cancelling must leave the draft's samples
     * as they were.
     */
    @Test
    public void aCancelledTestEditKeepsItsSamples() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        LaboratorytestSet test = new LaboratorytestSet();
        test.setSampleType(new ArrayList<>(Collections.singletonList(new SampleType(1, "Blood"))));
        test.setSamplingDate("03-10-2026");
        viewModel(editor).getDraftOutbreak().getLaboratoryTestSet().add(test);
        click(editor.findViewById(R.id.btnSecTests));
        tapRow(editor.findViewById(R.id.listTests), "Blood");
        View dialog = dialog(editor, "laboratory_test");
        RecyclerView samples = dialog.findViewById(R.id.cmpSamples);
        // The sample list fills asynchronously, so the test waits for its single row before
        // tapping it.
        until(() -> samples.getChildCount() == 1);
        click(samples.getChildAt(0));
        confirm();
        click(dialog.findViewById(R.id.btnCancel));
        assertEquals("Blood", viewModel(editor).getDraftOutbreak().getLaboratoryTestSet().get(0).getSampleType().get(0).getName());
    }

    /**
     * Choosing a result and then the no-selection entry counts as no result: OK is refused with a
     * toast and no test is added.
     */
    @Test
    public void aTestResultUnchosenIsNotSaved() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        click(editor.findViewById(R.id.btnSecTests));
        click(editor.findViewById(R.id.btnAddTest));
        View dialog = dialog(editor, "laboratory_test");
        pick(dialog.findViewById(R.id.acTestType), "PCR");
        date(dialog.findViewById(R.id.ivResultDate), 2026, 10, 6);
        select(dialog.findViewById(R.id.cmbTestResult), "Positive");
        select(dialog.findViewById(R.id.cmbTestResult), editor.getString(R.string.no_selection));
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(editor.getString(R.string.str_sam_test_result_select_one), ShadowToast.getTextOfLatestToast());
        assertTrue(viewModel(editor).getDraftOutbreak().getLaboratoryTestSet().isEmpty());
    }

    /**
     * Covers a laboratory test from a refused empty entry through add, edit, save and delete. The
     * second section refers to the species set up by withSwineAndCattle.
     */
    @Test
    public void laboratoryTestsAreAddedEditedAndDeleted() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        Outbreak draft = withSwineAndCattle(editor);
        click(editor.findViewById(R.id.btnSecTests));
        click(editor.findViewById(R.id.btnAddTest));
        View dialog = dialog(editor, "laboratory_test");
        // An entirely empty dialog is refused with the test-type message, and the draft gets no
        // test.
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(editor.getString(R.string.str_sam_test_select_one), ShadowToast.getTextOfLatestToast());
        assertTrue(draft.getLaboratoryTestSet().isEmpty());

        click(dialog.findViewById(R.id.btnAddSample));
        // Samples are chosen in their own dialog, which must be closed with Done before the test
        // dialog is filled further.
        tapItem(dialog(editor, "sample test").findViewById(R.id.recyclerView), "Blood");
        done(editor, "sample test");
        date(dialog.findViewById(R.id.ivSamplingDate), 2026, 10, 3);
        pick(dialog.findViewById(R.id.acTestType), "PCR");
        select(dialog.findViewById(R.id.cmbTestResult), "Positive");
        date(dialog.findViewById(R.id.ivResultDate), 2026, 10, 6);
        pick(dialog.findViewById(R.id.cmbLaboratory), "Kabete");
        select(dialog.findViewById(R.id.spSpeciesTested), "Cattle");
        click(dialog.findViewById(R.id.btnOkAdd));
        LaboratorytestSet test = draft.getLaboratoryTestSet().get(0);
        assertEquals("Blood", test.getSampleType().get(0).getName());
        // Dates are stored as day-month-year text with two-digit day and month.
        assertEquals("03-10-2026", test.getSamplingDate());
        assertEquals("06-10-2026", test.getResultDate());
        assertEquals("PCR", test.getTestType().getName());
        assertEquals("Cattle", test.getSpecies().get(0).getName());
        // The laboratory is picked by partial text, so only that its stored name contains it is
        // checked.
        assertTrue(test.getLaboratory().getName().contains("Kabete"));

        tapRow(editor.findViewById(R.id.listTests), "PCR");
        dialog = dialog(editor, "laboratory_test");
        // Reopening restores the chosen result before it is changed; the saved test keeps both the
        // new result and the sample chosen earlier.
        row(dialog.findViewById(R.id.cmbTestResult), "Positive");
        select(dialog.findViewById(R.id.cmbTestResult), "Negative");
        click(dialog.findViewById(R.id.btnOkAdd));
        LaboratorytestSet stored = save(editor).getLaboratoryTestSet().get(0);
        assertEquals("Negative", stored.getTestResult().getName());
        assertEquals("Blood", stored.getSampleType().get(0).getName());

        tapRow(editor.findViewById(R.id.listTests), "PCR");
        click(dialog(editor, "laboratory_test").findViewById(R.id.btnDelete));
        confirm();
        assertTrue(draft.getLaboratoryTestSet().isEmpty());
        assertEquals(0, ((AdapterView<?>) editor.findViewById(R.id.listTests)).getCount());
        assertTrue(save(editor).getLaboratoryTestSet().isEmpty());
    }

    /**
     * The legacy outbreak stores each test's samples and result as code strings; the test seeds
     * one test with one sample and a result.
     */
    @Test
    public void samplesOfTheLegacyOutbreakAreAddedEditedAndDeleted() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        LaboratoryTest tested = new LaboratoryTest();
        tested.samples.add("1");
        tested.result = "1";
        App.getInstance().outbreak.tests.add(tested);
        click(editor.findViewById(R.id.btnSecSamples));
        click(editor.findViewById(R.id.btnAddSamples));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK with no sample is refused with a toast, and no second test is created.
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(editor.getString(R.string.str_sam_select_samples), ShadowToast.getTextOfLatestToast());
        assertEquals(1, App.getInstance().outbreak.tests.size());
        addSample(dialog, "Tissue");
        // A sample chosen by mistake is taken off the list again.
        addSample(dialog, "Serum");
        // Position 1 is the second sample added, Serum; after the confirmation the new test holds
        // only the remaining sample's code.
        listIn(dialog.findViewById(R.id.cmpSamples)).performItemClick(null, 1, 1);
        confirm();
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(Arrays.asList("5"), App.getInstance().outbreak.tests.get(1).samples);

        // Editing the samples keeps the result of the test.
        ((AdapterView<?>) editor.findViewById(R.id.listSamples)).performItemClick(null, 0, 0);
        dialog = ShadowDialog.getLatestDialog();
        addSample(dialog, "Serum");
        click(dialog.findViewById(R.id.btnOkAdd));
        assertEquals(Arrays.asList("1", "2"), tested.samples);
        assertEquals("1", App.getInstance().outbreak.tests.get(0).result);

        ((AdapterView<?>) editor.findViewById(R.id.listSamples)).performItemClick(null, 1, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDelete));
        confirm();
        assertEquals(Arrays.asList(tested), App.getInstance().outbreak.tests);
        assertEquals(1, ((AdapterView<?>) editor.findViewById(R.id.listSamples)).getCount());
    }

    /**
     * Checks that the sample dialog lists one row per sample of the test, and that its buttons and
     * the video dialog's OK button are laid out whole.
     */
    @Test
    public void sampleAndVideoDialogsShowTheirRowsAndButtons() throws Exception {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        LaboratoryTest tested = new LaboratoryTest();
        tested.samples.addAll(Arrays.asList("1", "2"));
        App.getInstance().outbreak.tests.add(tested);
        click(editor.findViewById(R.id.btnSecSamples));
        ((AdapterView<?>) editor.findViewById(R.id.listSamples)).performItemClick(null, 0, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(2, listIn(dialog.findViewById(R.id.cmpSamples)).getChildCount());
        shownWhole(dialog.findViewById(R.id.btnAddSample));
        shownWhole(dialog.findViewById(R.id.btnOkAdd));

        // An empty file in the videos folder is enough for the videos list to show a row.
        assertTrue(new File(editor.getExternalFilesDir(EditPhotoFragment.VIDEO_PATH), "pen-3.mp4").createNewFile());
        click(editor.findViewById(R.id.btnSecPhotos));
        tapRow(editor.findViewById(R.id.listVideos), "pen-3.mp4");
        shownWhole(ShadowDialog.getLatestDialog().findViewById(R.id.btnOkVideo));
    }

    /** The button is laid out at no less than its minimum width, inside its row. */
    private static void shownWhole(View button) {
        // getRight is measured from the parent's left edge, so comparing it with the parent's
        // width catches a button pushed past the end of its row.
        assertTrue(button.isShown() && button.getWidth() >= button.getMinimumWidth()
                && button.getRight() <= ((View) button.getParent()).getWidth());
    }

    /**
     * Opens the choice dialog from the sample dialog, ticks the row with this name, confirms, and
     * drains the main looper so the sample dialog's list is updated.
     */
    private static void addSample(Dialog sampleDialog, String name) {
        click(sampleDialog.findViewById(R.id.btnAddSample));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = listIn(choice.getWindow().getDecorView());
        // row returns the index of the matching row, which setItemChecked needs.
        list.setItemChecked(row(list, name), true);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Searches depth-first and returns the first ListView found in pre-order, or null if the view
     * and its descendants hold none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof check in the loop condition stops a leaf view after no iterations, so it
        // falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /**
     * Covers describing and deleting a photo through the image dialog, then describing and
     * deleting a video through its list row.
     */
    @Test
    public void photosAndVideosAreDescribedAndDeleted() throws Exception {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        Outbreak draft = viewModel(editor).getDraftOutbreak();
        withPhoto(editor, "pen-3.png", null);
        File video = new File(editor.getExternalFilesDir(EditPhotoFragment.VIDEO_PATH), "pen-3.mp4");
        assertTrue(video.createNewFile());
        click(editor.findViewById(R.id.btnSecPhotos));

        RecyclerView photos = editor.findViewById(R.id.rvPhotos);
        // The photo row is bound asynchronously, so the test waits for it before tapping its
        // image.
        until(() -> photos.getChildCount() == 1);
        click(photos.getChildAt(0).findViewById(R.id.event_mage_view));
        View dialog = dialog(editor, "image");
        type(dialog, R.id.txtPhotoDs, "Pigs with skin haemorrhages");
        click(dialog.findViewById(R.id.btnOk));
        assertEquals("Pigs with skin haemorrhages", draft.getOutbreakImages().get(0).getDescription());
        assertEquals("Pigs with skin haemorrhages", save(editor).getOutbreakImages().get(0).getDescription());
        click(photos.getChildAt(0).findViewById(R.id.event_mage_view));
        click(dialog(editor, "image").findViewById(R.id.btnDelete));
        assertTrue(draft.getOutbreakImages().isEmpty());
        assertTrue(save(editor).getOutbreakImages().isEmpty());

        tapRow(editor.findViewById(R.id.listVideos), "pen-3.mp4");
        Dialog videoDialog = ShadowDialog.getLatestDialog();
        type(videoDialog.getWindow().getDecorView(), R.id.txtVideoDs, "Pen 3");
        click(videoDialog.findViewById(R.id.btnOkVideo));
        // The video row must still be there after its description is saved.
        row(editor.findViewById(R.id.listVideos), "pen-3.mp4");
        tapRow(editor.findViewById(R.id.listVideos), "pen-3.mp4");
        assertEquals("Pen 3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtVideoDs)).getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnDeleteVideo));
        // Deleting a video removes its file from disk as well as its row.
        assertFalse(video.exists());
        assertEquals(0, ((AdapterView<?>) editor.findViewById(R.id.listVideos)).getCount());
    }

    /**
     * Adding a photo asks Android for any image content. The chosen content URI is served two
     * bytes, and the result is delivered as if the user had picked it.
     */
    @Test
    public void aPhotoChosenInAndroidIsCopiedIntoTheDraft() {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        click(editor.findViewById(R.id.btnSecPhotos));
        click(editor.findViewById(R.id.btnAddPhoto));
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", request.getAction() + " " + request.getType());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadowOf(editor.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(new byte[] {7, 7}));
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(chosen));
        idle();
        File copy = new File(viewModel(editor).getDraftOutbreak().getOutbreakImages().get(0).getLocation());
        // The draft points at a copy in the app's pictures folder, not at the content URI; its
        // length of two shows the bytes were copied.
        assertEquals(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), copy.getParentFile());
        assertEquals(2, copy.length());
        until(() -> ((RecyclerView) editor.findViewById(R.id.rvPhotos)).getChildCount() == 1);
        assertEquals(copy.getPath(), save(editor).getOutbreakImages().get(0).getLocation());
    }

    /**
     * After a photo is deleted from its dialog, pressing another section's button must show that
     * section.
     */
    @Test
    public void thePhotosSectionIsLeftAfterADelete() throws Exception {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        withPhoto(editor, "pen-1.png", null);
        withPhoto(editor, "pen-2.png", null);
        click(editor.findViewById(R.id.btnSecPhotos));
        RecyclerView photos = editor.findViewById(R.id.rvPhotos);
        until(() -> photos.getChildCount() == 2);
        click(photos.getChildAt(0).findViewById(R.id.event_mage_view));
        click(dialog(editor, "image").findViewById(R.id.btnDelete));
        click(editor.findViewById(R.id.btnSecSpecies));
        assertTrue(editor.findViewById(R.id.btnAddSpecies).isShown());
    }

    /** NATIVE graphics, the start's mode, decodes real files only (and needs java.io opened in pom.xml). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aReusedPhotoRowOpensItsOwnPhoto() throws Exception {
        EditOutbreakActivityNew editor = openEditor(new Intent());
        withPhoto(editor, "pen-1.png", "Pen 1");
        // The second photo's file is deleted so it cannot be decoded, while its draft entry and
        // caption remain.
        assertTrue(withPhoto(editor, "pen-2.png", "Pen 2").delete());
        click(editor.findViewById(R.id.btnSecPhotos));
        RecyclerView photos = editor.findViewById(R.id.rvPhotos);
        until(() -> photos.getChildCount() == 2);
        // The first photo's row is bound again to the second photo, whose file cannot be read.
        RecyclerView.ViewHolder row = photos.getChildViewHolder(photos.getChildAt(0));
        ((RecyclerView.Adapter) photos.getAdapter()).bindViewHolder(row, 1);
        click(row.itemView.findViewById(R.id.event_mage_view));
        // The rebound row must open the photo it is now bound to, so the caption shown is the
        // second photo's.
        assertEquals("Pen 2", ((TextView) dialog(editor, "image").findViewById(R.id.txtPhotoDs)).getText().toString());
    }

    /** Adds to the draft a photo with this caption, whose file in the images folder is a small PNG. */
    private static File withPhoto(EditOutbreakActivityNew editor, String name, String caption) throws Exception {
        // Writes a 40 by 30 PNG into the pictures folder and adds its path and caption to the
        // draft. The file is returned so a caller can delete it.
        File photo = new File(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        OutbreakImage image = new OutbreakImage();
        image.setLocation(photo.getPath());
        image.setDescription(caption);
        viewModel(editor).getDraftOutbreak().getOutbreakImages().add(image);
        return photo;
    }

    /** Two affected animal sets made through the view model, for the sections that refer to them. */
    private static Outbreak withSwineAndCattle(EditOutbreakActivityNew editor) {
        Outbreak draft = viewModel(editor).getDraftOutbreak();
        AnimalClass mammals = new AnimalClass(1, "Mammals");
        // Swine are at index 0 and cattle at index 1; tests reading get(0) or get(1) depend on
        // this order.
        draft.setAffectedAnimalSet(new ArrayList<>(Arrays.asList(new AffectedanimalSet(), new AffectedanimalSet())));
        draft.getAffectedAnimalSet().get(0).setSpecies(new Species(1, "Swine", mammals, null));
        draft.getAffectedAnimalSet().get(1).setSpecies(new Species(2, "Cattle", mammals, null));
        for (AffectedanimalSet set : draft.getAffectedAnimalSet()) {
            set.setAnimalType(new AnimalType(1, "Domestic"));
        }
        // Republishing the draft lets the sections' species spinners offer the two sets.
        viewModel(editor).setDraftOutbreakLiveData();
        return draft;
    }

    /**
     * Opens each dialog in turn, checks it is shown under its tag, recreates the activity and
     * checks the dialog is gone.
     */
    @Test
    public void eachDialogShownAtARotationCloses() throws Exception {
        ActivityController<EditOutbreakActivityNew> controller = Robolectric.buildActivity(EditOutbreakActivityNew.class,
                new Intent()).setup();
        withSwineAndCattle(controller.get());
        withPhoto(controller.get(), "pen-4.png", null);
        // LinkedHashMap keeps the insertion order, so the dialogs open in a fixed sequence, each
        // on the activity the previous recreation produced.
        Map<String, Consumer<EditOutbreakActivityNew>> openers = new LinkedHashMap<>();
        openers.put("subtype_macro", editor -> {
            pick(editor.findViewById(R.id.autocomplete), "avian influenza");
            until(editor.findViewById(R.id.selSubtypes)::isEnabled);
            click(editor.findViewById(R.id.selSubtypes));
        });
        openers.put("clinical_signs", pressing(R.id.btnSecDiagnosis, R.id.btnAddClinicalSign));
        openers.put("gross_pathology", pressing(R.id.btnSecDiagnosis, R.id.btnAddGrossPathology));
        openers.put("control_measures", pressing(R.id.btnSecGeneral, R.id.btnAddControlMeasures));
        openers.put("treatments", pressing(R.id.btnSecGeneral, R.id.btnAddTreatments));
        openers.put("species_affected", pressing(R.id.btnSecSpecies, R.id.btnAddSpecies));
        // The sample dialog is opened from inside the test dialog; only the sample dialog's
        // absence is checked after recreation.
        openers.put("sample test", editor -> {
            click(editor.findViewById(R.id.btnSecTests));
            click(editor.findViewById(R.id.btnAddTest));
            click(dialog(editor, "laboratory_test").findViewById(R.id.btnAddSample));
        });
        // This opener runs after several recreations and still finds the photo added at the start,
        // so the draft outlives them.
        openers.put("image", editor -> {
            click(editor.findViewById(R.id.btnSecPhotos));
            RecyclerView photos = editor.findViewById(R.id.rvPhotos);
            until(() -> photos.getChildCount() == 1);
            click(photos.getChildAt(0).findViewById(R.id.event_mage_view));
        });
        for (Map.Entry<String, Consumer<EditOutbreakActivityNew>> opener : openers.entrySet()) {
            opener.getValue().accept(controller.get());
            dialog(controller.get(), opener.getKey());
            controller.recreate();
            assertTrue(opener.getKey(), gone(controller.get(), opener.getKey()));
        }
    }

    /** Shows this section of the editor and presses this button in it. */
    private static Consumer<EditOutbreakActivityNew> pressing(int section, int button) {
        // The section button is pressed first because the add buttons belong to the section being
        // shown.
        return editor -> {
            click(editor.findViewById(section));
            click(editor.findViewById(button));
        };
    }

    /** Opens the subtypes dialog, taps these rows and presses Done. */
    private static void chooseSubtypes(EditOutbreakActivityNew editor, String... names) {
        // Tapping a row toggles it, so passing names already ticked unticks them, and passing none
        // just reopens the dialog and confirms it unchanged.
        click(editor.findViewById(R.id.selSubtypes));
        View dialog = dialog(editor, "subtype_macro");
        for (String name : names) {
            tapItem(dialog.findViewById(R.id.rvControlMeasures), name);
        }
        done(editor, "subtype_macro");
    }
}
