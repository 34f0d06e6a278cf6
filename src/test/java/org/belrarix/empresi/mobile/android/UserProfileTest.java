/*
 * Checks the downloaded user profile. A user signs in against the stub server,
 * SignInViewModel.initializeEmaiApp downloads the profile, and the menu and settings view models
 * read it back from storage. Each test waits for the profile-ready LiveData to turn positive
 * before it asks either reader for the profile. The second test signs in one account, resets the
 * app state including Firebase's user, and signs in another account, so the stored profile must
 * belong to the new one.
 */
package org.belrarix.empresi.mobile.android;

import static org.belrarix.empresi.mobile.android.StubServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.google.firebase.auth.FirebaseUser;

import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.viewmodels.MainMeuActivityViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.OverviewSettingsActivityViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.SignInViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloaded profile as the menu and the settings screen read it, and its removal at log out. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    /**
     * The rule gives each test a new server and a reset app state, and signIn and restartApp
     * depend on it being in place.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theCurrentUserIsShownAndRemovedAtLogOut() {
        FirebaseUser signedIn = StubServerRule.signIn();
        SignInViewModel signIn = new SignInViewModel(app);
        signIn.initializeEmaiApp("en");
        // Readiness is reported as a number. The wait accepts any positive value, and the
        // assertion then requires exactly 1.
        assertEquals(1, (int) await(signIn.getIsUserProfileReady(), state -> state != null && state > 0));
        MainMeuActivityViewModel menu = new MainMeuActivityViewModel(app);
        assertEquals(StubServerRule.EMAIL, await(menu.selectEmaiUser(), user -> user != null).getEmail());
        // The settings screen looks up the profile by the Firebase uid. The assertions check the
        // last name and the name of the second workspace.
        EmaiUser settings = await(new OverviewSettingsActivityViewModel(app).getEmaiUserData(signedIn.getUid()), user -> user != null);
        assertEquals("Wanjiru", settings.getLast_name());
        assertEquals("Uganda", settings.getWorkspaces().get(1).getName());

        // After removal, the same LiveData is awaited until it holds null.
        menu.removeEmaiUser();
        assertNull(await(menu.selectEmaiUser(), user -> user == null));
    }

    @Test
    public void aSecondUserGetsTheirOwnProfile() throws Exception {
        StubServerRule.signIn();
        // Passing false also clears FirebaseAuth's instance, so the next sign-in starts without
        // the first account.
        StubServerRule.restartApp(false);
        FirebaseUser peter = StubServerRule.signIn("peter.okello@example.org");
        SignInViewModel signIn = new SignInViewModel(app);
        signIn.initializeEmaiApp("en");
        assertEquals(1, (int) await(signIn.getIsUserProfileReady(), state -> state != null && state > 0));
        EmaiUser profile = await(new OverviewSettingsActivityViewModel(app).getEmaiUserData(peter.getUid()), user -> user != null);
        assertEquals("Okello", profile.getLast_name());
        // This account is expected to have exactly one workspace, while the first test reads a
        // second workspace from the other account's profile.
        assertEquals(1, profile.getWorkspaces().size());
    }
}
