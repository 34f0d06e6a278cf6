/*
 * Checks DatabaseManager's reference queries against the bundled database, ImageUtils scaling with
 * EXIF rotation, and LocationUtils' choice among the last known fixes. It also checks the
 * ViewUtils and NumberUtils helpers, all under Robolectric.
 */
package com.obleria.droidlfv2;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.database.Cursor;
import android.graphics.*;
import android.location.*;
import android.media.ExifInterface;

import com.obleria.droidlfv2.application.DatabaseApplication;
import com.obleria.droidlfv2.model.SimpleEntity;
import com.obleria.droidlfv2.persistence.DatabaseManager;
import com.obleria.droidlfv2.utils.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

/** The droidlfv2 utilities and the reference queries of its DatabaseManager. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void referenceQueriesUseTheLanguageColumnAndOrder() {
        // The manager comes from the application object, so the same instance is closed and used
        // again at the end of this test.
        DatabaseManager db = DatabaseApplication.getDatbaseManager();
        List<String> results = new ArrayList<>();
        // French descriptions come back in idx_order, each as an id followed by its text.
        for (SimpleEntity e : db.findAllEntitiesAsArray("test_result", "fr")) results.add(e.id + " " + e.description);
        assertEquals(asList("1 Positif", "2 Négatif", "3 Non concluant", "4 En attente"), results);
        // another language falls back to English; equal idx_order sorts by description
        Cursor c = db.findAllEntities("prod_sys", "de");
        c.moveToFirst();
        assertEquals(asList(5, "1", "Backyard"), asList(c.getCount(), c.getString(0), c.getString(1)));
        c.close();
        // The last argument picks the language column and an unknown language falls back to
        // English; an unknown or null id yields the default given as the third argument.
        assertEquals(asList("Fiebre aftosa", "Foot and mouth disease", "?", "?"), asList(db.getEntityDescription("disease", "2", "?", "es"),
                db.getEntityDescription("disease", "2", "?", "xx"), db.getEntityDescription("disease", "777", "?", "en"),
                db.getEntityDescription("disease", null, "?", "en")));
        Map<String, String> settings = db.getAppSettingsMap();
        // There are thirteen settings in all, and a setting can be present with an empty value, as
        // role is.
        assertEquals(asList(13, "0", ""), asList(settings.size(), settings.get("is_pilot"), settings.get("role")));
        db.close();
        // A query after close still succeeds, and the isOpen check shows the database is open
        // again afterwards.
        Cursor reopened = db.execSQL("select count(*) from ei_species", null);
        reopened.moveToFirst();
        assertEquals(asList(10, 1, true), asList(reopened.getInt(0), db.getDatabaseVersion(), db.getSqlDb().isOpen()));
        reopened.close();
    }

    @Test
    public void photosAreScaledToTheWidthAndTurnedByTheirExifOrientation() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File big = jpeg(new File(dir, "big.jpg"), 400, 300), small = jpeg(new File(dir, "small.jpg"), 80, 60);
        String out = new File(dir, "out.jpg").getPath();
        // Scaling 400x300 to width 100 keeps the ratio: 300 * 100 / 400 = 75.
        ImageUtils.scaleByWidth(big.getPath(), out, 100, 80);
        Bitmap scaled = BitmapFactory.decodeFile(out);
        assertEquals(asList(100, 75), asList(scaled.getWidth(), scaled.getHeight()));
        ExifInterface exif = new ExifInterface(big.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // With rotate-90 orientation, the scaled 100x75 image is turned, giving 75x100.
        ImageUtils.scaleByWidth(big.getPath(), out, 100, 80);
        scaled = BitmapFactory.decodeFile(out);
        assertEquals(asList(75, 100), asList(scaled.getWidth(), scaled.getHeight()));
        // already small enough: copied as it is
        ImageUtils.scaleByWidth(small.getPath(), out, 100, 80);
        assertArrayEquals(Files.readAllBytes(small.toPath()), Files.readAllBytes(new File(out).toPath()));
    }

    private static File jpeg(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void latestFixWinsAndLocationCanBeOff() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        // No provider has a fix yet, so the result is null.
        assertNull(LocationUtils.getLatestLocation(context));
        Location gps = fix(LocationManager.GPS_PROVIDER, 2000), network = fix(LocationManager.NETWORK_PROVIDER, 1000);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        // The fix with the latest time wins whatever its provider: network at 1000, then gps at
        // 2000, then network again at 3000.
        assertEquals(network, LocationUtils.getLatestLocation(context));
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, gps);
        assertEquals(gps, LocationUtils.getLatestLocation(context));
        network.setTime(3000);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, network);
        assertEquals(network, LocationUtils.getLatestLocation(context));
        locations.setLocationEnabled(false);
        assertEquals(false, LocationUtils.locationEnabled(context));
    }

    private static Location fix(String provider, long time) {
        Location location = new Location(provider);
        location.setTime(time);
        return location;
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void viewHelpersAndRounding() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // hdpi scales by 1.5, so 3dp is 4.5px, and the expected 5 shows that the half is rounded
        // up.
        assertEquals(5, ViewUtils.dip(activity, 3));
        ViewUtils.alert(activity, "Saved", true);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Saved", shadowOf(alert).getMessage().toString());
        // With true passed to alert, pressing the positive button finishes the activity that
        // showed it.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // rounding goes through the decimal text, so 2.675 rounds up although its double is below
        assertEquals(2.68, NumberUtils.round(2.675, 2), 0);
    }
}
