/*
 * Robolectric tests of the three push entry points against the legacy server of StubServerRule:
 * GcmBroadcastReceiver, EmaiEventJobService and GcmMessageHandler. setUp signs in to the legacy
 * server. `push` builds the pushed message with the same extras each time except the outbreak id.
 * The receiver only queues a job for InsertDVOEventService, so the test calls that service's work
 * method itself. For each id the tests check that the server got the acknowledgement and that a
 * notification was posted under that id. The first test also checks the notification's target
 * activity, the downloaded attachment and the stored outbreak.
 */
package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.PersistableBundle;

import org.belrarix.empresi.mobile.android.activities.EditOutbreakActivityNew;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.notification.GcmBroadcastReceiver;
import org.belrarix.empresi.mobile.android.notification.GcmMessageHandler;
import org.belrarix.empresi.mobile.android.services.EmaiEventJobService;
import org.belrarix.empresi.mobile.android.services.InsertDVOEventService;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.belrarix.empresi.mobile.stubserver.EmaiStubServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** A push notification: GcmBroadcastReceiver and the services download the notified outbreak from the legacy server. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Taken from the rule in setUp, so each test checks the acknowledgements of its own server
     * run.
     */
    private EmaiStubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = stub.server;
        app = RuntimeEnvironment.getApplication();
        // Signing in to the legacy server comes first, since every entry point downloads and
        // acknowledges through it.
        WebServiceClientTest.signInToLegacy(server);
    }

    private static Intent push(String id) {
        // The id extra varies per test and becomes both the notification id and the stored
        // outbreak's id, as the assertions below show.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "New ASF outbreak in Naivasha")
                .putExtra("title", "Outbreak reports").putExtra("uid", "KE-DVO-2026-0077").putExtra("id", id)
                .putExtra("originator", "validator.nairobi");
    }

    @Test
    public void pushedOutbreakIsStoredNotifiedAndAcknowledged() throws Exception {
        Intent push = push("9001");
        new GcmBroadcastReceiver().onReceive(app, push);
        // The receiver does no download itself: it queues a job under JOB_ID that names
        // InsertDVOEventService.
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        assertEquals(InsertDVOEventService.class.getName(),
                jobs.getPendingJob(GcmBroadcastReceiver.JOB_ID).getService().getClassName());

        // What the system does with the queued work: runs onHandleWork on the service.
        InsertDVOEventService service = Robolectric.setupService(InsertDVOEventService.class);
        // The test cannot call onHandleWork directly, so it goes through reflection with
        // setAccessible. Running it on the test thread means every effect is done when invoke
        // returns.
        Method handle = InsertDVOEventService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, push);

        assertTrue(server.isNotificationReceived("9001"));
        // The notification is posted under the pushed id, 9001.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(9001);
        assertNotNull(notification);
        // The content intent is a PendingIntent; its shadow returns the saved intent, which must
        // open EditOutbreakActivityNew with the message, title and uid.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EditOutbreakActivityNew.class.getName(), opens.getComponent().getClassName());
        assertEquals("New ASF outbreak in Naivasha", opens.getStringExtra("mes"));
        assertEquals("Outbreak reports", opens.getStringExtra("title"));
        assertEquals("KE-DVO-2026-0077", opens.getStringExtra("uid"));
        // The outbreak's photo attachment was downloaded and is not empty.
        assertTrue(WebServiceClientTest.attachment("kasarani-pen-3.jpg").length() > 0);
        Outbreak stored = null;
        // Only outbreaks with status "N" are searched, one per row: column 6 of each row is passed
        // to findOutbreakById. The loop stops at the first uid that matches, and
        // try-with-resources closes the cursor.
        try (Cursor notified = App.getDatabaseManager().findOutbreaksByStatus("N")) {
            while (notified.moveToNext() && stored == null) {
                Outbreak outbreak = App.getDatabaseManager().findOutbreakById(notified.getString(6));
                stored = "KE-DVO-2026-0077".equals(outbreak.uid) ? outbreak : null;
            }
        }
        assertNotNull(stored);
        assertEquals("validator.nairobi", stored.originator);
        // The pushed id is kept on the stored outbreak as empresiId.
        assertEquals(Integer.valueOf(9001), stored.empresiId);
    }

    @Test
    public void theJobLastsUntilTheOutbreakIsStored() throws Exception {
        PersistableBundle extras = new PersistableBundle();
        // The job receives the push extras as a PersistableBundle, so each string extra is copied
        // over key by key.
        for (String key : new String[]{"message", "title", "uid", "id", "originator"}) {
            extras.putString(key, push("9001").getStringExtra(key));
        }
        EmaiEventJobService service = Robolectric.setupService(EmaiEventJobService.class);
        // A true result from onStartJob means the work goes on after the call returns, so
        // completion is polled below.
        assertTrue(service.onStartJob(new JobParameters(null, null, GcmBroadcastReceiver.JOB_ID, extras, null, null, 0,
                false, false, false, null, null, null)));
        // This polls up to 100 times, 50 ms apart, idling the main looper each time so posted
        // callbacks run, until the service calls jobFinished.
        for (int i = 0; i < 100 && !shadowOf(service).getIsJobFinished(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.isNotificationReceived("9001") && shadowOf(service).getIsJobFinished());
    }

    @Test
    public void theOtherEntryPointsDownloadNotifyAndAcknowledgeToo() throws Exception {
        // A start command with flags 0 and start id 1 runs the message handler for outbreak 9002.
        Robolectric.buildService(GcmMessageHandler.class, push("9002")).create().startCommand(0, 1);
        PersistableBundle extras = new PersistableBundle();
        for (String key : new String[]{"message", "title", "uid", "id", "originator"}) {
            extras.putString(key, push("9001").getStringExtra(key));
        }
        Robolectric.setupService(EmaiEventJobService.class).onStartJob(new JobParameters(null, null,
                GcmBroadcastReceiver.JOB_ID, extras, null, null, 0, false, false, false, null, null, null));
        // Both downloads run asynchronously; this polls until the server has both acknowledgements
        // or about five seconds have passed.
        for (int i = 0; i < 100 && !(server.isNotificationReceived("9001") && server.isNotificationReceived("9002")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.isNotificationReceived("9001") && server.isNotificationReceived("9002"));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(9001));
        assertNotNull(shadowOf(notifications).getNotification(9002));
    }
}
