/*
 * Robolectric tests that send a draft outbreak through OutbreakDraftsViewModel. Setup signs in and
 * takes the view model's draft. It gives the draft coordinates and an empty, mutable animal list.
 * `send` starts refreshTokenThenSendEvent and blocks until the submit status reads "Done" or
 * "Failed". The passing cases then read back what the StubServerRule server stored for the
 * outbreak's id. Cases cover a full submit, a test added before its diagnosis, a refused submit, a
 * draft already sent, a part that fails, and an update of a returned outbreak.
 */
package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.belrarix.empresi.mobile.android.data.models.*;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Sending a draft: OutbreakDraftsViewModel.refreshTokenThenSendEvent through the repository to the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SendDraftTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private OutbreakDraftsViewModel viewModel;
    private Outbreak outbreak;

    @Before
    public void signIn() {
        StubServerRule.signIn();
        viewModel = new OutbreakDraftsViewModel(RuntimeEnvironment.getApplication());
        // The view model sends this same draft object, so each test's changes to it change what is
        // sent.
        outbreak = viewModel.getDraftOutbreak();
        outbreak.setLatitude("-0.7124");
        outbreak.setLongitude("36.4419");
        // The list must be mutable because tests add animal sets to it.
        outbreak.setAffectedAnimalSet(new ArrayList<>());
    }

    private String send() {
        viewModel.refreshTokenThenSendEvent();
        // Any other status keeps the wait going; the status that ends it is returned.
        return StubServerRule.await(viewModel.getSubmitStatus(), status -> "Done".equals(status) || "Failed".equals(status));
    }

    /**
     * An id of 0 marks a new animal record. A nonzero id refers to one the server should already
     * hold: 5102 is updated, while 9999 makes that part fail.
     */
    private static AffectedanimalSet animals(int id, int cases) {
        return new AffectedanimalSet(id, new AnimalType(1, "Domestic"), 240, cases, 21, 0, 0, 0, null,
                new Species(1, "Swine", null, null), 0, null, null, null, null);
    }

    @Test
    public void draftIsSentWithAllItsRecordsAndSubmitted() throws Exception {
        outbreak.setWorkspace(4);
        // The draft keeps dates as day-month-year. The server record shows observation_date and
        // the test's result_date as year-month-day.
        outbreak.setObservationDate("02-10-2026");
        outbreak.getAffectedAnimalSet().add(animals(0, 37));
        AffectedHumanSet humans = new AffectedHumanSet();
        humans.setNumber(2);
        outbreak.setAffectedHumanSet(new ArrayList<>(List.of(humans)));
        Disease asf = new Disease(1, "African swine fever", false, "ASF");
        outbreak.getDiagnosisSets().add(new DiagnosisSet(asf, null, null, new DiagnosisSource(2, "Laboratory", false),
                new DiagnosisStatus(2, "Confirmed"), null, null, 0));
        outbreak.getLaboratoryTestSet().add(new LaboratorytestSet(0, new TestResult(1, "Positive"), new TestType(1, "PCR"),
                null, null, asf, "05-10-2026", "03-10-2026", null, "Kabete"));
        outbreak.setControlMeasures(new ArrayList<>(List.of(new OutbreakControlMeasure(new ControlMeasure(1, "Quarantine")))));
        outbreak.setTreatments(new ArrayList<>(List.of(new OutbreakTreatment(new Treatment(3, "Supportive care")))));
        // The photo is a temporary file with a few fixed bytes; the server's copy must match them
        // exactly.
        File photo = File.createTempFile("pen-3", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        OutbreakImage image = new OutbreakImage();
        image.setLocation(photo.getPath());
        // Accented and Arabic characters check that the description keeps its text through the
        // upload.
        image.setDescription("Porcs à l'enclos n°3, حظيرة");
        outbreak.getOutbreakImages().add(image);

        assertEquals("Done", send());

        // After a successful send, the draft's id is the one the server stored it under.
        JsonObject sent = stub.server.outbreak(outbreak.getId());
        assertEquals("pending", sent.get("state").getAsString());
        assertEquals("2026-10-02", sent.get("observation_date").getAsString());
        // Each nested set reaches the server with exactly one entry, the one added above.
        for (String set : new String[]{"affectedanimal_set", "affectedhuman_set", "diagnosis_set", "laboratorytest_set",
                "control_measures", "treatments", "document_set"}) {
            assertEquals(set, 1, sent.getAsJsonArray(set).size());
        }
        assertEquals(37, sent.getAsJsonArray("affectedanimal_set").get(0).getAsJsonObject().get("cases").getAsInt());
        assertEquals("2026-10-05", sent.getAsJsonArray("laboratorytest_set").get(0).getAsJsonObject().get("result_date").getAsString());
        JsonObject document = sent.getAsJsonArray("document_set").get(0).getAsJsonObject();
        assertEquals("Porcs à l'enclos n°3, حظيرة", document.getAsJsonObject("file").get("file_description").getAsString());
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stub.server.documentFile(document.get("id").getAsInt()));
    }

    @Test
    public void testAddedBeforeTheDiagnosisIsSentWithoutDisease() {
        // The test has only a result: no disease, no type, no dates.
        outbreak.getLaboratoryTestSet().add(new LaboratorytestSet(0, new TestResult(1, "Positive"), null, null, null,
                null, null, null, null, null));
        outbreak.getDiagnosisSets().add(new DiagnosisSet(new Disease(1, "African swine fever", false, "ASF"), null, null,
                new DiagnosisSource(2, "Laboratory", false), new DiagnosisStatus(2, "Confirmed"), null, null, 0));

        assertEquals("Done", send());

        // The test result is sent as its id, 1; no disease key is sent, although a diagnosis with
        // a disease follows in the draft.
        JsonObject test = stub.server.outbreak(outbreak.getId()).getAsJsonArray("laboratorytest_set").get(0).getAsJsonObject();
        assertEquals(1, test.get("test_result").getAsInt());
        assertFalse(test.has("disease"));
    }

    @Test
    public void refusedSubmitEndsFailedWithTheServersMessage() {
        // The draft has no diagnosis, so the server refuses it. The view model's message then
        // carries the server's reason.
        assertEquals("Failed", send());
        String message = viewModel.getNetworkResponseUserMessage().getValue();
        assertTrue(message, message.contains("has no diagnosis"));
    }

    @Test
    public void outbreakAlreadySentEndsFailed() {
        // A draft whose state is already pending ends as "Failed".
        outbreak.setState("pending");
        assertEquals("Failed", send());
    }

    @Test
    public void failedPartIsReportedAlthoughTheOutbreakIsSubmitted() {
        // Outbreak 1202 is a returned outbreak on the server, and the animal record 9999 in it
        // makes that part fail.
        outbreak.setId(1202);
        outbreak.setState("returned");
        outbreak.getAffectedAnimalSet().add(animals(9999, 6));

        // The outbreak is still submitted, but the user message names the species data that
        // failed.
        assertEquals("Done", send());
        String message = viewModel.getNetworkResponseUserMessage().getValue();
        assertTrue(message, message != null && message.contains("Species data"));
    }

    @Test
    public void returnedOutbreakUpdatesItsStoredAnimalsAndAddsTheNewOnes() {
        // Record 0 is added and record 5102 is updated, so the server ends up with two animal
        // records.
        outbreak.setId(1202);
        outbreak.setState("returned");
        outbreak.getAffectedAnimalSet().add(animals(0, 6));
        outbreak.getAffectedAnimalSet().add(animals(5102, 455));

        assertEquals("Done", send());

        JsonArray stored = stub.server.outbreak(1202).getAsJsonArray("affectedanimal_set");
        assertEquals(2, stored.size());
        // The updated record 5102 comes first and now has the new 455 cases.
        assertEquals(5102, stored.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals(455, stored.get(0).getAsJsonObject().get("cases").getAsInt());
    }
}
