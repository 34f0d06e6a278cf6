/*
 * Runs view-model calls against the server rule after signing in, then reads back what they store
 * or publish. The first test fetches workspace 4's custom admin units and queries them by
 * workspace and by parent. The second asks for the admin units around a point and applies the
 * result to the draft outbreak.
 */
package org.belrarix.empresi.mobile.android;

import static org.belrarix.empresi.mobile.android.StubServerRule.awaitSize;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.utilities.OtherUtilityMethods;
import org.belrarix.empresi.mobile.android.viewmodels.MainMeuActivityViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Custom admin units of a workspace into Room, and a draft's admin units from its location. */
@RunWith(RobolectricTestRunner.class)
public class AdminUnitsTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void customAdminUnitsOfAWorkspaceAreStored() {
        StubServerRule.signIn();
        // The fetch for workspace 4 fills the store that the drafts view model queries next.
        new MainMeuActivityViewModel(app).getCustomAdminUnitsFromApi(4, "en");
        OutbreakDraftsViewModel drafts = new OutbreakDraftsViewModel(app);
        assertEquals(202, awaitSize(drafts.selectCustomAdminUnitOne(4), 2).get(1).getId());
        // Level-two units are selected by workspace and by the parent level-one id 201.
        List<CustomAdminUnitTwo> twos = awaitSize(drafts.selectCustomAdminUnitTwo(4, 201), 2);
        assertEquals("Nakuru East", twos.get(0).getName());
        // Workspace 7 received nothing, so its query yields no rows.
        assertEquals(0, awaitSize(drafts.selectCustomAdminUnitOne(7), 0).size());
    }

    @Test
    public void aDraftGetsCountryAndAdminUnitsFromItsLocation() {
        StubServerRule.signIn();
        OutbreakDraftsViewModel drafts = new OutbreakDraftsViewModel(app);
        // This call starts the request, and the no-argument getter below exposes the response,
        // which is awaited until it is non-null.
        drafts.getAdminUnitsBasedOnLocation("-0.7124,36.4419", "en");
        NetworkResponse response = StubServerRule.await(drafts.getAdminUnitsBasedOnLocation(), r -> r != null);
        // The distances from the point to the returned units feed setCountryAndAdminUnites, which
        // is expected to return true and fill the draft.
        assertTrue(drafts.setCountryAndAdminUnites(OtherUtilityMethods.distanceBetweenPoints("-0.7124,36.4419", response.getResponse())));
        Outbreak draft = drafts.getDraftOutbreak();
        assertEquals("Kenya", draft.getCountry().getName());
        assertEquals(4041, draft.getAdministrativeLevel_1().getId());
        assertEquals("Naivasha", draft.getAdministrativeLevel_2().getName());
        // Level two points back at level one's id 4041, so the two levels agree.
        assertEquals(4041, draft.getAdministrativeLevel_2().getAdministrative_level1());
    }
}
