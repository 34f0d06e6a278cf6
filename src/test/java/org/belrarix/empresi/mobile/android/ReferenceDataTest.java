/*
 * Checks that SignInViewModel.initializeEmaiApp, run against the stub server, stores the user's
 * profile and the reference lists in Room, and that the repository reads them back in a given
 * language. A test may first rewrite the server's default JSON into a temporary file and restart
 * the server with it. It then signs in, or deliberately does not, and calls initialize, which
 * observes the profile-ready LiveData, starts the download and waits for a settled state. Each
 * list is then read through EmaiRepository or a DAO and waited on until it reaches the expected
 * size.
 */
package org.belrarix.empresi.mobile.android;

import static org.belrarix.empresi.mobile.android.StubServerRule.await;
import static org.belrarix.empresi.mobile.android.StubServerRule.awaitSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.belrarix.empresi.mobile.android.data.database.EmaiDatabase;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;
import org.belrarix.empresi.mobile.android.viewmodels.SignInViewModel;
import org.belrarix.empresi.mobile.stubserver.EmaiStubServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** SignInViewModel.initializeEmaiApp: the profile and the 19 reference lists into Room. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceDataTest {

    /**
     * Provides the stub server the view model downloads from; tests that call startServer replace
     * its data for that test only.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every value posted to the profile-ready LiveData, in order, so a test can check the last
     * one: 1 after a signed-in download, 2 without a token.
     */
    private final List<Integer> ready = new ArrayList<>();

    /**
     * The observer is attached before initializeEmaiApp so no posted state is missed;
     * observeForever is used because a test has no lifecycle owner.
     */
    private void initialize(String language) {
        SignInViewModel viewModel = new SignInViewModel(app);
        viewModel.getIsUserProfileReady().observeForever(ready::add);
        viewModel.initializeEmaiApp(language);
        // Posted LiveData values reach observers only when the main looper runs, so it is drained
        // before waiting.
        shadowOf(Looper.getMainLooper()).idle();
        // Values null and 0 mean still loading, so the wait ends only on a final state such as 1
        // or 2.
        await(viewModel.getIsUserProfileReady(), state -> state != null && state > 0);
    }

    @Test
    public void listsLandInRoomAndReadBackInTheUsersLanguage() {
        // Signing in first gives the download a token; without it the profile stays not ready, as
        // the next test shows.
        StubServerRule.signIn();
        initialize("fr");
        assertEquals(1, (int) ready.get(ready.size() - 1));
        EmaiRepository repo = InjectorUtil.provideEmaiRepository(app);
        assertNames(repo.selectDiagnosisSource("fr"), "Clinique", "Laboratoire", "Nécropsie");
        assertNames(repo.selectSurveillanceType("fr"), "Surveillance passive", "Surveillance active", "Surveillance en abattoir");
        assertNames(repo.selectInfectionSource("fr"), "Contact avec des animaux sauvages", "Introduction de nouveaux animaux vivants",
                "Alimentation avec des eaux grasses", "Inconnu");
        assertNames(repo.selectAnimalClasses("fr"), "Mammifères", "Oiseaux");
        // Species are filtered by class id as well as language, so only the two species of class 2
        // come back.
        assertNames(repo.selectAnimalSpeciesByClassId(2, "fr"), "Poulets", "Canards");
        assertNames(repo.selectSpeciesAnimalTypes(6, "fr"), "Domestique", "Sauvage");
        assertNames(repo.selectDiagnosisStatus("fr"), "Suspect", "Confirmé", "Infirmé");
        // Diseases and laboratories are only counted; laboratories are read without a language.
        assertEquals(7, awaitSize(repo.selectDiseases("fr"), 7).size());
        assertNames(repo.selectClinicalSigns("fr"), "Fièvre", "Mort subite", "Hémorragies cutanées",
                "Vésicules sur la bouche et les pieds", "Détresse respiratoire", "Nodules cutanés");
        assertNames(repo.selectGrossPathology("fr"), "Splénomégalie", "Nœuds lymphatiques hémorragiques", "Œdème pulmonaire");
        assertNames(repo.selectSampleTypes("fr"), "Sang", "Sérum", "Tissu", "Écouvillon trachéal", "Écouvillon cloacal");
        assertNames(repo.selectTestTypes("fr"), "PCR", "ELISA", "Isolement viral");
        assertNames(repo.selectTestResults("fr"), "Positif", "Négatif", "Non concluant", "En attente");
        assertEquals(4, awaitSize(repo.selectLaboratory(), 4).size());
        assertNames(repo.selectTreatments("fr"), "Antibiotiques", "Anti-inflammatoires", "Soins de soutien");
        assertNames(repo.selectControlMeasure("fr"), "Quarantaine", "Contrôle des déplacements", "Abattage sanitaire",
                "Vaccination", "Désinfection");
        // Production systems are looked up per species (id 6), and the name read is that of the
        // first entry's level-1 system.
        assertEquals("Basse-cour", awaitSize(repo.selectSpeciesProdSystem(6, "fr"), 1).get(0).getProductionSystemL1().getName());
        assertNames(repo.getSubtypeMacroByDisease(2), "H5N1", "H5N8", "H7N9");
        // Read straight from the DAO, so this counts every level-1 production system stored, not
        // one species' share.
        assertEquals(3, awaitSize(EmaiDatabase.getInstance(app).productionSystemL1Dao().selectProductionSystemOnes(), 3).size());
        assertEquals("jwanjiru", await(repo.selectEmaiUser(), user -> user != null).getUsername());
    }

    @Test
    public void withoutATokenTheProfileIsNotReady() {
        initialize("en");
        // postValue may drop the loading state 0 when the answer comes at once.
        assertEquals(2, (int) ready.get(ready.size() - 1));
    }

    /**
     * One list is emptied and another given an entry with no names, to show a bad list is stored
     * as empty while the others still load.
     */
    @Test
    public void anEmptyOrUnreadableListDoesNotStopTheOthers() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(EmaiStubServer.DEFAULT_DATA.toPath())).getAsJsonObject();
        data.add("infection_sources", new JsonArray());
        data.add("diagnosis_source", JsonParser.parseString("[{\"id\": 1}]"));
        File file = File.createTempFile("reference-data", ".json");
        Files.writeString(file.toPath(), data.toString());
        // Restarting the server with the edited file must happen before signing in and
        // initializing, or the default data would be downloaded.
        stub.startServer(file);
        StubServerRule.signIn();
        initialize("en");
        EmaiRepository repo = InjectorUtil.provideEmaiRepository(app);
        assertNames(repo.selectGrossPathology("en"), "Enlarged spleen", "Haemorrhagic lymph nodes", "Pulmonary oedema");
        assertNames(repo.selectSurveillanceType("en"), "Passive surveillance", "Active surveillance", "Slaughterhouse surveillance");
        // awaitSize with 0 waits for an empty result rather than for rows.
        assertEquals(0, awaitSize(repo.selectInfectionSource("en"), 0).size());
        assertEquals(0, awaitSize(repo.selectDiagnosisSource("en"), 0).size());
    }

    /**
     * Adds a seventh clinical sign whose name is null or empty in every language; each language
     * must still return the six named signs, in ascending order.
     */
    @Test
    public void signsWithoutANameInTheLanguageAreLeftOutAndTheRestSorted() throws Exception {
        JsonObject data = JsonParser.parseString(Files.readString(EmaiStubServer.DEFAULT_DATA.toPath())).getAsJsonObject();
        data.getAsJsonArray("clinical_signs").add(JsonParser.parseString(
                "{\"id\": 7, \"name_ar\": null, \"name_en\": null, \"name_es\": \"\", \"name_fr\": null, \"name_pt\": \"\"}"));
        File file = File.createTempFile("reference-data", ".json");
        Files.writeString(file.toPath(), data.toString());
        stub.startServer(file);
        StubServerRule.signIn();
        initialize("en");
        EmaiRepository repo = InjectorUtil.provideEmaiRepository(app);
        // The language is passed as the assertion message, so a failure names the language whose
        // order is wrong.
        for (String language : List.of("en", "ar", "es", "fr", "pt")) {
            List<String> names = new ArrayList<>();
            for (ClinicalSign sign : awaitSize(repo.selectClinicalSigns(language), 6)) {
                names.add(sign.getName());
            }
            // Comparing against a sorted copy checks that the repository itself returns the names
            // in String order, as in "Fever" before "Sudden death".
            List<String> sorted = new ArrayList<>(names);
            Collections.sort(sorted);
            assertEquals(language, sorted, names);
        }
    }

    /** The list holds exactly these names, in any order. */
    private static void assertNames(LiveData<? extends List<?>> data, String... names) {
        // Waits until the list holds as many items as names were given before reading them.
        List<?> list = awaitSize(data, names.length);
        List<String> found = new ArrayList<>();
        for (Object item : list) {
            try {
                // The lists hold different model types, so getName is called by reflection instead
                // of through a shared type.
                found.add((String) item.getClass().getMethod("getName").invoke(item));
            } catch (ReflectiveOperationException e) {
                // A type without getName fails the test instead of being skipped.
                throw new AssertionError(e);
            }
        }
        // containsAll ignores order; the list of found names is the failure message.
        assertTrue(found.toString(), found.containsAll(List.of(names)));
    }
}
