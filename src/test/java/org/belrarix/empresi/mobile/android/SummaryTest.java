/*
 * Checks how outbreak data becomes text for the user, for both the legacy Outbreak model and the
 * stored data-model Outbreak: the HTML overview from HtmlGenerator, the list line items from
 * getLineListItem, and the one-line summaries. Each test starts from
 * OutbreakValidatorTest.sample(), from JSON turned into objects by OutbreakListAdapterTest.room or
 * the local gson helper, or from an empty object. It then changes single fields to steer the code
 * into its fallback branches. The HTML is checked one piece at a time with contains and cell. One
 * test also stores a draft in EmaiDatabase, reads it back through OutbreakOverViewViewModel and
 * shows it in OutbreakNearMeDetailsDialogue.
 */
package org.belrarix.empresi.mobile.android;

import static java.util.Arrays.asList;
import static org.belrarix.empresi.mobile.android.OutbreakListAdapterTest.room;
import static org.belrarix.empresi.mobile.android.OutbreakValidatorTest.sample;
import static org.belrarix.empresi.mobile.android.services.ListItemProvider.*;
import static org.belrarix.empresi.mobile.android.services.SummaryProvider.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obleria.droidlfv2.model.*;

import java.util.*;

import org.belrarix.empresi.mobile.android.activities.dialogs.OutbreakNearMeDetailsDialogue;
import org.belrarix.empresi.mobile.android.application.*;
import org.belrarix.empresi.mobile.android.data.database.EmaiDatabase;
import org.belrarix.empresi.mobile.android.data.models.AffectedanimalSet;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.services.*;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakOverViewViewModel;
import org.belrarix.empresi.mobile.model.dt.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** HTML overviews of both outbreak models, list line items and one-line summaries. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /** A legacy outbreak is shown as an HTML overview, each id as its label. */
    @Test
    public void legacyOverviewShowsEverySectionWithLabels() {
        // The originator is set with %20 in place of each space, and the expected Originator cell
        // shows it with plain spaces.
        Outbreak outbreak = sample();
        outbreak.originator = "Jane%20Wanjiru";
        String html = new HtmlGenerator().convertToHtml(outbreak, "en", App.getInstance());
        // The UID value cell carries an extra colour style that cell does not produce, so the UID
        // check below is spelled out in full.
        assertTrue(html.startsWith("<html><body bgcolor=\"#2196F3\"><b>Data entry information</b><table"));
        assertTrue(html.endsWith("</table></body></html>"));
        // The expected General comments cell holds an escaped ampersand and a <br/> between its
        // two lines. Each laboratory test is one cell, with its fields joined by <br/>. A gross
        // pathology with no species ends in a bare dash.
        contains(html, "UID</td><td bgcolor=\"#f0f0f0\"style=\"color:#2196F3\">UG-2011-0042<", cell("Last saved on", "02 Sep, 2011"),
                cell("Sent through", "N/A"), cell("Originator", "Jane Wanjiru (Laboratory diagnosis)"), cell("Latitude", "0.35"),
                cell("Reporting date", "01 Sep, 2011"), cell("Surveillance type", "Active surveillance"), cell("Infection source", "Wild birds"),
                cell("General comments", "Ducks &amp; chickens<br/>found dead"), cell("Status", "Tentative"),
                cell("Disease", "Influenza - Avian"), cell("Subtypes", "H5, N1"), cell("Humans affected", "No"),
                ">Birds - Chicken  Prod. Sys: Backyard<br/>At risk: 120, Cases: 14, Deaths: 9</td>",
                ">Sudden death - Chicken</td>", ">Haemorrhages - </td>",
                ">Result date: 03 Sep, 2011<br/>Test result: Positive<br/>Test type: PCR<br/>Species: Chicken<br/>Country: Uganda<br/>"
                        + "Laboratory: National Animal Disease Diagnostics and Epidemiology Centre (NADDEC), Entebbe</td>",
                cell("Treatments", "<li>Supportive treatment</li></td>"), "<li>Quarantine</li><li>Movement control</li></td>",
                cell("Number of photos", "1"));
    }

    /**
     * Covers the empty and partial cases of the legacy overview, then the new-model overview given
     * null and given a test with no species.
     */
    @Test
    public void legacyOverviewBranches() {
        // The preferences belong to the process-wide App and outlive this test, so the user's full
        // name is saved here and restored in the finally block.
        AppPreferences prefs = App.getInstance().preferences;
        String fullName = prefs.fullName;
        Outbreak outbreak = new Outbreak();
        // nothing filled in: no uid row, originator and answers n/a, lists empty
        String html = new HtmlGenerator().convertToHtml(outbreak, "en", App.getInstance());
        // An outbreak without a uid gets no UID row at all, not a row reading N/A.
        assertFalse(html.contains("UID"));
        contains(html, cell("Originator", "N/A"), cell("Humans affected", "N/A"), ">No species inserted<", ">No tests inserted<",
                cell("Treatments", "N/A"), cell("Surveillance type", "Not specified"), cell("Number of photos", "0"));
        // humans: their counts; the user's own name with role, one qualifier kept
        outbreak.affected.humans = true;
        // With humans set and 3 affected, the overview shows Yes and 3 human cases. Deaths are
        // never set, so that cell reads N/A.
        outbreak.affected.humansAffected = 3;
        try {
            // The outbreak has no originator of its own, so the expected cell comes from this
            // preferences name. The %20 sequences are decoded and the bracketed part is kept as
            // written.
            prefs.fullName = "Jane%20Doe%20(vet)";
            html = new HtmlGenerator().convertToHtml(outbreak, "en", App.getInstance());
        } finally {
            prefs.fullName = fullName;
        }
        contains(html, cell("Originator", "Jane Doe (vet)"), cell("Humans affected", "Yes"), cell("Human cases", "3"), cell("Human deaths", "N/A"));
        // the new model tolerates no outbreak at all
        contains(new HtmlGenerator().convertToHtmlOutbreak(null, "en", App.getInstance()), cell("Locality name", "N/A"),
                cell("Surveillance type", "Not specified"), cell("Treatments", "N/A"), cell("Number of photos", "N/A"));
        // a test without species shows it as n/a
        contains(new HtmlGenerator().convertToHtmlOutbreak(room("{diagnosisSets:[{}], laboratoryTestSet:[{}]}"), "en",
                App.getInstance()), "<br/>Species: N/A<br/>");
    }

    /** A stored outbreak of the new model is read for its overview and shown in the details dialog. */
    @Test
    public void storedOutbreakIsShownInTheDetailsWebView() throws Exception {
        // The animal set has deaths set to -1, and the expected animal cell lists only Cases: 4.
        // The 77 here is the id that the first selectOutbreak call below looks up.
        org.belrarix.empresi.mobile.android.data.models.Outbreak draft = room("{id:77, uid:'KE-1', state:'draft', urgency:true,"
                + " localityDescription:'Naivasha', createdBy:{first_name:'Jane', last_name:'Wanjiru'},"
                + " diagnosisSets:[{disease:{name:'Anthrax'}, diagnosis_status:{name:'Confirmed'}, subtypeMacros:[{name:'A'}, {name:'B'}],"
                + "   diagnosis_source:{name:'Laboratory'}}],"
                + " affectedHumanSet:[{number:2, deaths:1}],"
                + " affectedAnimalSet:[{species:{name:'Cattle'}, animalType:{name:'Domestic'}, productionSystemL1:{name:'Pastoral'},"
                + "   cases:4, deaths:-1, clinical_signs:[{name:'Fever'}], grossPathologies:[{name:'Oedema'}]}],"
                + " laboratoryTestSet:[{resultDate:'2026-10-05', testResult:{name:'Positive'}, testType:{name:'PCR'},"
                + "   species:[{name:'Cattle'}], otherLaboratory:'Field lab'}],"
                + " treatments:[{treatment:{name:'Antibiotics'}}], controlMeasures:[{control_measure:{name:'Quarantine'}}]}");
        // A one-element array lets the lambda hand back the row id that the insert returns.
        long[] localId = new long[1];
        // The insert runs on its own thread, because Room by default refuses database access on
        // the main thread. join makes sure the row exists before the view model reads it.
        Thread insert = new Thread(() -> localId[0] = EmaiDatabase.getInstance(App.getInstance()).outbreakDao().insertDraftOutbreak(draft));
        insert.start();
        insert.join();
        OutbreakOverViewViewModel viewModel = new OutbreakOverViewViewModel(App.getInstance());
        // The first call passes the JSON id with true and the second passes the inserted row id
        // with false. Each call waits until its LiveData holds an outbreak.
        assertEquals("KE-1", StubServerRule.await(viewModel.selectOutbreak(77, true), o -> o != null).uid);
        org.belrarix.empresi.mobile.android.data.models.Outbreak outbreak = StubServerRule.await(viewModel.selectOutbreak(localId[0], false),
                o -> o != null);

        // A bare FragmentActivity hosts the dialog. Idling the main looper lets the fragment
        // transaction run, so that the dialog and its WebView exist before they are looked up.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new OutbreakNearMeDetailsDialogue(activity, outbreak, "en").show(activity.getSupportFragmentManager(), "details");
        ShadowLooper.idleMainLooper();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webview);
        // The HTML is read back from what the dialog last passed to loadDataWithBaseURL. Its body
        // colour differs from the legacy overview's.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.startsWith("<html><body bgcolor=\"#EBADA9\">"));
        // The Originator cell joins first and last name with a comma and a space. Subtypes are
        // joined with no space. A laboratory test without a country shows a dash.
        contains(html, cell("Outbreak ID", "77"), ">KE-1<", cell("Emergency report", "Yes"), cell("Originator", "Jane, Wanjiru"),
                cell("Subtypes", "A,B"), cell("Diagnosis source", "Laboratory"), cell("Human cases", "2"),
                ">Domestic - Cattle   Prod. Sys: Pastoral<br/>Cases: 4</td>", ">Fever - Cattle<", ">Oedema - Cattle<",
                cell("Disease tested", "Anthrax"), ">Result date: 2026-10-05<br/>Test result: Positive<br/>Test type: PCR<br/>"
                        + "Species: Cattle<br/>Country: -<br/>Laboratory: Field lab<", "<li>Antibiotics</li></td>", "<li>Quarantine</li></td>");
    }

    /**
     * Each kind constant picks its own formatter in getLineListItem. Two-line items are compared
     * through lines, and TestSampleListItem is compared across all five of its fields.
     */
    @Test
    public void lineItemsOfEachKind() {
        Outbreak outbreak = sample();
        assertEquals(asList("Chicken (Domestic)", "At risk: 120, Cases: 14, Deaths: 9"),
                lines(getLineListItem(SPECIES_AFFECTED, outbreak.affected.species.get(0))));
        assertEquals("Destroyed: 0, Slaughtered: 2, Vaccinated: 50",
                getAffectedQuantitativeInfo(gson("{destroyed:0, slaughtered:2, vaccinated:50}", SpeciesAffected.class)));
        // A new SpeciesAffected with no counts set, and an animal set whose counts are -1, both
        // give the same no-information text.
        assertEquals("No quantitative information", getAffectedQuantitativeInfo(new SpeciesAffected()));
        AffectedanimalSet set = gson("{at_risk:-1, cases:-1}", AffectedanimalSet.class);
        assertEquals("No quantitative information", getAffectedQuantitativeInfoNew(set, App.getInstance()));

        // The sampling date heads the first line and the result date heads the third. The sample
        // types are joined with a comma and a space.
        TestSampleListItem test = (TestSampleListItem) getLineListItem(LAB_TEST,
                gson("{samplingDate:'2026-10-01', resultDate:'2026-10-05', testResult:{name:'Positive'},"
                        + " testType:{name:'PCR'}, species:[{name:'Cattle'}], sampleType:[{name:'Blood'}, {name:'Serum'}]}", LaboratorytestSet.class));
        assertEquals(asList("Samples: 2026-10-01", "Blood, Serum", "Tests: 2026-10-05: Positive", "PCR", "Cattle"),
                asList(test.textLine1, test.textLine2, test.textLine3, test.textLine4, test.textLine5));

        ClinicalSign sign = outbreak.affected.clinicalSigns.get(0);
        assertEquals(asList("Sudden death:", "Chicken "), lines(getLineListItem(CLINICAL_SIGN, sign)));
        // With the species cleared and isHuman set, the second line reads Human, with the same
        // trailing space as a species name.
        sign.animalSpecies = null;
        sign.isHuman = true;
        assertEquals("Human ", getLineListItem(CLINICAL_SIGN, sign).textLine2);
        // The expected fallback line shows that the sample's lesion has neither a species nor a
        // human flag.
        GrossPathology lesion = outbreak.affected.grossPathologies.get(0);
        assertEquals(asList("Haemorrhages:", "No species or human specified "),
                lines(getLineListItem(GROSS_PATHOLOGY, lesion)));

        LaboratoryTest sampling = outbreak.tests.get(0);
        assertEquals(asList("01 Sep, 2011\nBlood, Tracheal swab", "Chicken"),
                lines(getLineListItem(SAMPLES, sampling)));
        // After setValues with an empty list, 77 and null, the first line is left with only its
        // newline, and the second line falls back to the no-species text.
        sampling.setValues(new java.util.ArrayList<>(), "77", null);
        assertEquals(asList("\n", "No species specified"), lines(getLineListItem(SAMPLES, sampling)));
    }

    @Test
    public void summariesFallBackWhenSomethingIsMissing() {
        Outbreak outbreak = sample();
        LaboratoryTest test = outbreak.tests.get(0);
        // A null listed laboratory together with a space-only name for an unlisted one counts as
        // missing, so the summary's last line reads N/A.
        test.laboratory = null;
        test.notListedLab = " ";
        assertTrue(getSummary(test).endsWith("\nLaboratory: N/A"));
        SpeciesAffected species = outbreak.affected.species.get(0);
        // With animalSpecies set to 77, the summary finds no species name to show and falls back
        // to No species.
        species.animalSpecies = "77";
        assertEquals("No species", getSummary(species));
        ClinicalSign sign = outbreak.affected.clinicalSigns.get(0);
        // Setting isHuman puts Human in the summary where the species name would go, for a
        // clinical sign and for a lesion alike.
        sign.isHuman = true;
        assertEquals("Sudden death - Human", getSummary(sign));
        GrossPathology lesion = outbreak.affected.grossPathologies.get(0);
        lesion.isHuman = true;
        assertEquals("Haemorrhages - Human", getSummary(lesion));

        AffectedanimalSet set = gson("{animalType:{name:'Wild'}, species:{name:'Duck'}}", AffectedanimalSet.class);
        // The two summary methods agree except for the trailing space of
        // getSummaryAffectedAnimals. That method gives No species for an empty set.
        assertEquals(asList("Wild - Duck", "Wild - Duck "), asList(getAffectedSpeciesSummary(set), getSummaryAffectedAnimals(set)));
        assertEquals("No species", getSummaryAffectedAnimals(new AffectedanimalSet()));
        // A listed laboratory supplies both the country and the laboratory name. The test result
        // and test type are absent from the JSON, so both read N/A.
        LaboratorytestSet listed = gson("{resultDate:'2026-10-05', species:[{name:'Duck'}],"
                + " laboratory:{name:'NADDEC', country:{name:'Uganda'}}}", LaboratorytestSet.class);
        assertEquals("Result date: 2026-10-05\nTest result: N/A\nTest type: N/A\nSpecies: Duck\nCountry: Uganda\nLaboratory: NADDEC",
                getLaboratoryTestSetSummary(listed, App.getInstance()));
    }

    private static <T> T gson(String json, Class<T> type) {
        // Relies on Gson's lenient fromJson, which accepts the unquoted keys and single-quoted
        // strings used in these JSON strings.
        return new Gson().fromJson(json, type);
    }

    private static String cell(String label, String value) {
        // A label followed by a value cell in the plain #f0f0f0 style. The trailing < makes the
        // match stop at the end of the value, so a longer value with the same start does not
        // match.
        return label + "</td><td bgcolor=\"#f0f0f0\">" + value + "<";
    }

    private static void contains(String html, String... parts) {
        // Each part is checked on its own, with the whole HTML in the failure message, so a
        // failure shows what was actually produced.
        for (String part : parts) assertTrue(part + " in " + html, html.contains(part));
    }

    private static List<String> lines(TwoLineListItem item) {
        // Only the first two lines of a list item are compared.
        return asList(item.textLine1, item.textLine2);
    }
}
