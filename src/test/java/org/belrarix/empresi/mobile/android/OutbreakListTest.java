/*
 * Robolectric tests of outbreak storage through view models and the repository against the server
 * run by StubServerRule. Each test signs in, then asks for outbreaks by workspace, state and
 * language. Each fetch writes asynchronously into Room. Results are observed only through LiveData
 * queries on state and two more filter arguments. The rule's awaitSize and await block until a
 * query holds the expected size or matches a predicate. Later tests edit stored rows and fetch
 * again. They check that a refetch updates a row in place and that returned outbreaks keep their
 * local edits.
 */
package org.belrarix.empresi.mobile.android;

import static org.belrarix.empresi.mobile.android.StubServerRule.await;
import static org.belrarix.empresi.mobile.android.StubServerRule.awaitSize;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;
import org.belrarix.empresi.mobile.android.viewmodels.MainMeuActivityViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakListViewModel;
import org.belrarix.empresi.mobile.stubserver.EmaiStubServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Outbreaks refreshed by state from the server into Room, listed, searched and deleted. */
@RunWith(RobolectricTestRunner.class)
public class OutbreakListTest {

    /**
     * The rule runs the server that the repository fetches from; one test restarts it with other
     * reference data through startServer.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void outbreaksAreRefreshedListedSearchedAndDeleted() {
        // Signing in comes before any view model is built or any fetch is made.
        StubServerRule.signIn();
        OutbreakListViewModel list = new OutbreakListViewModel(app);
        // The fetch only stores rows; its result is seen through the Room query below, so the test
        // waits on awaitSize instead of reading straight away.
        list.getOutbreaksByStatus("4", "pending", "en");
        Outbreak pending = awaitSize(list.selectOutbreakByStatus("pending", "57", 4), 1).get(0);
        assertEquals(1201, pending.getId());
        assertEquals("Jane", pending.getCreatedBy().getFirst_name());
        // Nested data, here the creator and the second administrative level, is stored along with
        // the outbreak.
        assertEquals(4041, pending.getAdministrativeLevel_2().getAdministrative_level1());
        // A different view model writes into the same database, so the list view model's query
        // sees the returned outbreak.
        new MainMeuActivityViewModel(app).getOutbreaksByStatus("4", "returned", "en");
        assertEquals(1202, awaitSize(list.selectOutbreakByStatus("returned", "57", 4), 1).get(0).getId());
        // Changing either of the two other filter arguments, to "63" here or to workspace 7 below,
        // leaves the pending outbreak out.
        assertEquals(0, awaitSize(list.selectOutbreakByStatus("pending", "63", 4), 0).size());
        assertEquals(0, awaitSize(list.selectOutbreakByStatus("pending", "57", 7), 0).size());

        // The term is padded with spaces and still matches; a term absent from the outbreak
        // matches nothing.
        assertEquals(1201, awaitSize(list.searchEvents(" piggery ", "pending", "57", 4), 1).get(0).getId());
        assertEquals(0, awaitSize(list.searchEvents("Limuru", "pending", "57", 4), 0).size());

        // Deletion is also asynchronous, so the test waits for the query to become empty.
        list.deleteSelectedOutbreak(pending);
        awaitSize(list.selectOutbreakByStatus("pending", "57", 4), 0);
    }

    @Test
    public void anOutbreakWhoseTestedSpeciesHasNoAnimalTypeIsStored() throws Exception {
        // The default reference data is copied and the first species gets an empty animal_types
        // array. The copy is written to a temporary file and the server is restarted with it.
        JsonObject data = JsonParser.parseString(Files.readString(EmaiStubServer.DEFAULT_DATA.toPath())).getAsJsonObject();
        data.getAsJsonArray("species").get(0).getAsJsonObject().add("animal_types", new JsonArray());
        File file = File.createTempFile("reference-data", ".json");
        Files.writeString(file.toPath(), data.toString());
        stub.startServer(file);
        StubServerRule.signIn();
        OutbreakListViewModel list = new OutbreakListViewModel(app);
        list.getOutbreaksByStatus("4", "pending", "en");
        // Even with that species lacking animal types, the pending outbreak still reaches Room.
        assertEquals(1201, awaitSize(list.selectOutbreakByStatus("pending", "57", 4), 1).get(0).getId());
    }

    @Test
    public void refetchedOutbreaksAreUpdatedNotInsertedTwiceAndReturnedOnesKeepLocalEdits() {
        StubServerRule.signIn();
        OutbreakListViewModel list = new OutbreakListViewModel(app);
        EmaiRepository repo = InjectorUtil.provideEmaiRepository(app);
        // Both queries are taken once, before any fetch, and the same LiveData objects are awaited
        // for every later change.
        LiveData<List<Outbreak>> pending = list.selectOutbreakByStatus("pending", "57", 4);
        LiveData<List<Outbreak>> returned = list.selectOutbreakByStatus("returned", "57", 4);
        list.getOutbreaksByStatus("4", "pending", "en");
        Outbreak stored = awaitSize(pending, 1).get(0);
        list.getOutbreaksByStatus("4", "returned", "en");
        Outbreak storedReturned = awaitSize(returned, 1).get(0);
        String serverComments = stored.getComments();
        stored.setComments("edited here");
        storedReturned.setComments("edited here");
        // Both rows are saved back locally, and the awaits that follow confirm the edits are in
        // Room before the refetch.
        repo.updateDraftOutbreak(stored);
        repo.updateDraftOutbreak(storedReturned);
        await(pending, l -> l != null && "edited here".equals(l.get(0).getComments()));
        await(returned, l -> l != null && "edited here".equals(l.get(0).getComments()));

        // The returned ones first: its store task is queued before the pending one's.
        List<String> calls = new ArrayList<>();
        // Every API call state is recorded; comparing the count with `before` detects the state
        // reported by the fetch that follows.
        list.getApiCallState().observeForever(calls::add);
        int before = calls.size();
        list.getOutbreaksByStatus("4", "returned", "en");
        // This waits until the returned fetch has reported a state, and only then starts the
        // pending fetch.
        await(list.getApiCallState(), state -> calls.size() > before);
        list.getOutbreaksByStatus("4", "pending", "en");
        // The pending row gets the server's comments back, overwriting the local edit.
        Outbreak refreshed = await(pending, l -> l != null && serverComments.equals(l.get(0).getComments())).get(0);
        assertEquals(serverComments, refreshed.getComments());
        // One row with the same local id shows the refetch updated the stored row and did not
        // insert a second one.
        assertEquals(1, pending.getValue().size());
        assertEquals(stored.getLocalId(), refreshed.getLocalId());
        // The returned outbreak was fetched again, yet its local edit survives.
        assertEquals("edited here", awaitSize(returned, 1).get(0).getComments());
    }
}
