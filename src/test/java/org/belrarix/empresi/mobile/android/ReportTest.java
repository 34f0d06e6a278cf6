/*
 * Robolectric test of GraphsActivityViewModel's monthly report against the StubServerRule server.
 * The report is fetched for workspace 7 and then for workspace 4 through the same view model, and
 * each response is read from the single getReportByMonth LiveData. The test compares the status
 * code and the raw JSON text, so key order, month order and counts must all match exactly.
 */
package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertEquals;

import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.viewmodels.GraphsActivityViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** GraphsActivityViewModel: the monthly report of a workspace. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void theReportCountsTheOutbreaksOfTheWorkspaceByMonth() {
        StubServerRule.signIn();
        GraphsActivityViewModel graphs = new GraphsActivityViewModel(RuntimeEnvironment.getApplication());
        graphs.getReportByMonthFromApi("7");
        // The first non-null value is workspace 7's response.
        NetworkResponse uganda = StubServerRule.await(graphs.getReportByMonth(), response -> response != null);
        assertEquals(200, uganda.getResponseCode());
        // The JSON text is compared as a whole, so even a change in field order fails the test.
        assertEquals("[{\"month\":\"2026-08\",\"outbreaks\":1,\"cases\":9,\"deaths\":0}]", uganda.getResponse());
        graphs.getReportByMonthFromApi("4");
        // The LiveData still holds the earlier response, so the wait is for a different object,
        // not merely a non-null one.
        NetworkResponse kenya = StubServerRule.await(graphs.getReportByMonth(), response -> response != uganda);
        // Workspace 4 has three monthly entries in month order, one of them covering two
        // outbreaks.
        assertEquals("[{\"month\":\"2026-10\",\"outbreaks\":1,\"cases\":37,\"deaths\":21},"
                + "{\"month\":\"2026-11\",\"outbreaks\":2,\"cases\":424,\"deaths\":389},"
                + "{\"month\":\"2026-12\",\"outbreaks\":1,\"cases\":11,\"deaths\":4}]", kenya.getResponse());
    }
}
