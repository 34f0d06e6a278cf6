package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.viewmodels.SignInViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign-in through SignInViewModel with the Firebase stand-in. The stand-in has no password store:
 * it refuses only an empty e-mail or password, so a wrong password cannot be told from a right one
 * here; the failed sign-in branch is exercised with an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Gives each test a fresh server and forgets the app's singletons, token and signed-in user.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void signInGivesTheUserAndAToken() {
        FirebaseUser user = StubServerRule.signIn();
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), user.getUid());
        // The token is built from the uid, so it proves the token belongs to this user.
        assertEquals("stand-in-token." + user.getUid(), EmaiRepository.getUserToken());
    }

    @Test
    public void aUserStillSignedInWhenTheAppStartsGetsAToken() throws Exception {
        StubServerRule.signIn();
        // Only Firebase keeps its user here. The repository's token, singletons and database are
        // gone.
        StubServerRule.restartApp(true);
        SignInViewModel viewModel = new SignInViewModel(RuntimeEnvironment.getApplication());
        // Empty credentials would be refused, so a user and token can only come from the user kept
        // across the restart.
        viewModel.signInUser("", "");
        FirebaseUser user = StubServerRule.await(viewModel.getmFirebaseUser(), u -> u != null && EmaiRepository.getUserToken() != null);
        assertEquals("stand-in-token." + user.getUid(), EmaiRepository.getUserToken());
    }

    @Test
    public void anEmptyPasswordGivesNoUser() throws Exception {
        SignInViewModel viewModel = new SignInViewModel(RuntimeEnvironment.getApplication());
        viewModel.signInUser(StubServerRule.EMAIL, "");
        // A refused sign-in sets no value to wait for. The main looper is run for about 100 ms so
        // the refusal can finish before nothing-was-set is checked.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(viewModel.getmFirebaseUser().getValue());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(EmaiRepository.getUserToken());
    }
}
