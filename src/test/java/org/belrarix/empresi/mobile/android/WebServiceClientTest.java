/*
 * Runs each legacy call of WebServiceClient against a new EmaiStubServer from StubServerRule.
 * Before each test, the legacy root URL, user id and password are written into the App
 * preferences. Results are checked both from what the client returns and from the server's record
 * of what it received, such as acknowledged notifications and registered device ids. Two tests
 * cover failures: a missing app package must raise IOException without leaving an APK file behind,
 * and a wrong password must raise SecurityException and leave the notification unacknowledged.
 */
package org.belrarix.empresi.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Environment;

import com.obleria.droidlfv2.model.ValuePair;

import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.services.SecurityException;
import org.belrarix.empresi.mobile.android.services.WebServiceClient;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.belrarix.empresi.mobile.stubserver.EmaiStubServer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipFile;

/** The legacy web-service calls, each through its WebServiceClient method, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceClientTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    private EmaiStubServer server;

    @Before
    public void setUp() {
        server = stub.server;
        signInToLegacy(server);
    }

    /** The legacy settings (dlf_app_settings), as the app reads them: from App.getInstance(), the first App of the process. */
    static void signInToLegacy(EmaiStubServer server) {
        // These preferences live on the process-wide App and persist from test to test. A test
        // that changes the root or the password needs no restore, because setUp sets all three
        // again.
        App.getInstance().preferences.appRoot = server.legacyUrl();
        App.getInstance().preferences.userId = "dvo.nakuru";
        App.getInstance().preferences.password = "Naivasha-2026";
    }

    @Test
    public void everyLegacyCallGetsTheServersAnswer() throws Exception {
        WebServiceClient client = new WebServiceClient();

        // Besides returning the outbreak, the lookup saves its photo into the client's tmp folder,
        // where attachment finds it.
        Outbreak notified = client.findNotificationOutbreak("9001");
        assertEquals("KE-DVO-2026-0077", notified.uid);
        assertEquals("Kasarani, Naivasha", notified.generalInfo.localityName);
        assertTrue(WebServiceClientTest.attachment("kasarani-pen-3.jpg").length() > 0);
        // The acknowledgement is checked on the server side, through its record of received
        // notification ids.
        client.notificationReceived("9001");
        assertTrue(server.isNotificationReceived("9001"));

        List<Outbreak> near = client.findOutbreaksNearMe(-0.72, 36.43, 50, 120, "1");
        assertEquals(1, near.size());
        assertEquals("KE-DVO-2026-0077", near.get(0).uid);
        // The same position and radii with 3 instead of 1 as the last argument give an empty list.
        assertEquals(0, new WebServiceClient().findOutbreaksNearMe(-0.72, 36.43, 50, 120, "3").size());

        assertTrue(client.getSynchronizeResource("android").contains("\"codelist_version\":52"));
        // The second value of the version pair matches the codelist_version that the synchronize
        // resource reports.
        ValuePair versions = client.getEventTypeDeviceVersion("android");
        assertEquals(14L, versions.value1);
        assertEquals(52L, versions.value2);
        ValuePair latest = client.getLatestVesion();
        assertEquals(312, latest.value1);
        assertEquals("3.1.2", latest.value2);

        // A device has the download folder; the stand-in external storage starts empty.
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        // downloadApp writes into the download folder created above and returns the file. The file
        // must open as a zip that holds the version asset.
        File apk = client.downloadApp();
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(zip.getEntry("assets/version.txt") != null);
        }

        client.registerDevice("reg-id-0042");
        assertEquals("reg-id-0042", server.registrationId("dvo.nakuru"));
    }

    /**
     * Where WebServiceClient writes an attachment: its tmp folder is taken once per process, from the
     * first App, while Robolectric gives each test a new external storage folder.
     */
    static File attachment(String name) {
        // TMP_IMAGES_DIR is used as a plain string prefix, so the name is appended to it with no
        // separator added.
        return new File(ReflectionHelpers.getStaticField(WebServiceClient.class, "TMP_IMAGES_DIR") + name);
    }

    @Test
    public void aMissingAppPackageIsNoDownload() throws Exception {
        // An extra path segment on the root makes the package request miss.
        App.getInstance().preferences.appRoot = server.legacyUrl() + "missing/";
        new File(Environment.getExternalStorageDirectory(), "download").mkdirs();
        try {
            new WebServiceClient().downloadApp();
            fail();
        } catch (IOException expected) {
            // A failed download must not leave a partial APK in the download folder.
            assertTrue(!new File(Environment.getExternalStorageDirectory(), "download/Empres-i-Android.apk").exists());
        }
    }

    @Test
    public void aWrongPasswordGivesNoTicketAndASecurityException() throws Exception {
        // The wrong password lasts only for this test, because setUp sets the right one again for
        // the next.
        App.getInstance().preferences.password = "wrong";
        try {
            new WebServiceClient().findNotificationOutbreak("9001");
            fail();
        } catch (SecurityException expected) {
            // The call fails, and the server records no receipt for this notification id.
            assertTrue(!server.isNotificationReceived("9001"));
        }
    }
}
