/*
 * Robolectric test of OutbreakMapActivityViewModel's nearby-outbreak search against the
 * StubServerRule server. `near` asks for workspace 4 around one fixed coordinate with a state,
 * radius, disease and month filter. It waits until the view model's LiveData holds a new list and
 * returns the outbreak ids in the order received. The assertions compare ordered id lists for each
 * filter.
 */
package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertEquals;

import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakMapActivityViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** OutbreakMapActivityViewModel: outbreaks near the user, with state, radius, disease and month filters. */
@RunWith(RobolectricTestRunner.class)
public class OutbreakMapTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Set in the test before any call to `near`, which uses it for both the request and the
     * LiveData it waits on.
     */
    private OutbreakMapActivityViewModel map;

    @Test
    public void outbreaksNearTheUserAreFilteredAndSortedByDistance() {
        StubServerRule.signIn();
        map = new OutbreakMapActivityViewModel(RuntimeEnvironment.getApplication());
        // Empty strings mean no filter. A radius of 30 keeps only 1201, while 100 takes in four
        // outbreaks.
        assertEquals(List.of(1201), near("", "30", "", ""));
        assertEquals(List.of(1201, 1202, 1203, 1205), near("", "100", "", ""));
        assertEquals(List.of(1201), near("pending", "100", "", ""));
        // The disease filter "3" leaves only 1203.
        assertEquals(List.of(1203), near("", "100", "3", ""));
        // Since a day in October 2026 after outbreak 1201 was observed (2 October) and before 1203 (9 November).
        String months = String.valueOf(ChronoUnit.MONTHS.between(LocalDate.of(2026, 10, 3), LocalDate.now()));
        assertEquals(List.of(1202, 1203, 1205), near("", "100", "", months));
    }

    /** Ids of the outbreaks of workspace 4 near Naivasha that the view model gets for these filters. */
    private List<Integer> near(String state, String distance, String disease, String months) {
        // The current list is kept so the wait compares by reference: even a result equal in
        // content to the previous one counts as new only if it is a different object.
        List<Outbreak> before = map.outbreaksNearUserFromAPI().getValue();
        return ids(StubServerRule.await(map.getOutbreaksNearUserFromAPI("4", "-0.7167,36.4333", state, distance,
                disease, months, "en"), list -> list != null && list != before));
    }

    /**
     * Ids are kept in the order of the list, so callers' assertions also check the order.
     */
    private static List<Integer> ids(List<Outbreak> outbreaks) {
        List<Integer> ids = new ArrayList<>();
        outbreaks.forEach(outbreak -> ids.add(outbreak.getId()));
        return ids;
    }
}
