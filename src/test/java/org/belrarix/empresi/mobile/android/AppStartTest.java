/*
 * Checks what App.onCreate leaves behind under Robolectric, namely a server root ending in a slash
 * and the notification channel. It also checks that the launcher activity shows the diagnosis
 * fragment once it is set up.
 */
package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import org.belrarix.empresi.mobile.android.activities.EditDiagnosisFragment;
import org.belrarix.empresi.mobile.android.activities.EditOutbreakActivityNew;
import org.belrarix.empresi.mobile.android.application.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it: App.onCreate, then the launcher with the diagnosis section. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appStartsOnTheDiagnosisSection() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertNotNull(app.preferences.appRoot);
        assertTrue(app.preferences.appRoot.endsWith("/"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel(App.DVO_NOTIFICATION_CHANNEL));

        AppCompatActivity activity = Robolectric.buildActivity(EditOutbreakActivityNew.class).setup().get();
        // Visible, not merely present in the fragment manager, is what shows the diagnosis section
        // is the one on screen.
        boolean diagnosisShown = activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof EditDiagnosisFragment && f.isVisible());
        assertTrue(diagnosisShown);
    }
}
