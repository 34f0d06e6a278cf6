/*
 * Drives OutbreakMapActivityNew with location permission granted and the last known GPS position
 * fixed near Naivasha, then reads the outbreak count from the status text and the marker list. The
 * filter dialog narrows the outbreaks by months, radius and disease. Tapping a marker row opens
 * the outbreak details. The second test also recreates the activity, as at a rotation, to check
 * which dialogs survive.
 */
package org.belrarix.empresi.mobile.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import org.belrarix.empresi.mobile.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** OutbreakMapActivityNew: the outbreaks near the device from the stand-in server, filtered, and one's details. */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest extends ScreenTesting {

    @Test
    public void outbreaksNearTheDeviceAreFilteredAndShown() {
        // The permission and position are set before the activity is built, because it reads them
        // as it starts.
        inNaivasha();

        OutbreakMapActivityNew map = Robolectric.buildActivity(OutbreakMapActivityNew.class).setup().get();
        TextView status = map.findViewById(R.id.txtMapStatus);
        // Jane's workspace (Kenya) has four outbreaks that are not deleted.
        until(() -> map.getString(R.string.scr_outbreaks_found, 4).contentEquals(status.getText()));
        AdapterView<?> markers = map.findViewById(R.id.mapMarkers);
        // The marker list must contain an African swine fever row before filtering.
        row(markers, "African swine fever");

        click(map.findViewById(R.id.btnFilter));
        android.view.View filter = dialog(map, "map_filter");
        // Twenty-four months, radius 50 and one disease together leave a single outbreak, and the
        // marker list shrinks to match the status text.
        select(filter.findViewById(R.id.spMonths), "24");
        select(filter.findViewById(R.id.spRadius), "50");
        select(filter.findViewById(R.id.spDiseaseNearMe), "African swine fever");
        done(map, "map_filter");
        until(() -> map.getString(R.string.scr_outbreaks_found, 1).contentEquals(status.getText()));
        assertEquals(1, markers.getCount());

        tapRow(markers, "African swine fever");
        // Only checks that the details dialog is shown.
        dialog(map, "outbreak_details");
    }

    @Test
    public void aDiseaseUnchosenIsNoFilterAndTheDetailsStayAfterARotation() {
        inNaivasha();
        ActivityController<OutbreakMapActivityNew> controller = Robolectric.buildActivity(OutbreakMapActivityNew.class).setup();
        OutbreakMapActivityNew map = controller.get();
        TextView status = map.findViewById(R.id.txtMapStatus);
        until(() -> map.getString(R.string.scr_outbreaks_found, 4).contentEquals(status.getText()));
        click(map.findViewById(R.id.btnFilter));
        android.view.View filter = dialog(map, "map_filter");
        select(filter.findViewById(R.id.spMonths), "24");
        // With the wider radius 250, the four outbreaks return once the disease choice is cleared.
        select(filter.findViewById(R.id.spRadius), "250");
        select(filter.findViewById(R.id.spDiseaseNearMe), "African swine fever");
        // A disease is chosen and then reset to the no-selection entry, so the reset must remove
        // the disease filter instead of keeping the last disease.
        select(filter.findViewById(R.id.spDiseaseNearMe), map.getString(R.string.no_selection));
        // The status already reads four, so it is cleared to make the wait below pass only once
        // Done has rewritten it.
        status.setText("");
        done(map, "map_filter");
        until(() -> map.getString(R.string.scr_outbreaks_found, 4).contentEquals(status.getText()));

        tapRow(map.findViewById(R.id.mapMarkers), "African swine fever");
        // Recreation builds a new activity instance, so every later lookup goes through
        // controller.get().
        controller.recreate();
        WebView page = dialog(controller.get(), "outbreak_details").findViewById(R.id.webview);
        // The details dialog restored on the new activity must show the same outbreak in its web
        // view.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("African swine fever"));
        // The filter dialog, shown at a rotation, closes.
        click(controller.get().findViewById(R.id.btnFilter));
        dialog(controller.get(), "map_filter");
        controller.recreate();
        assertTrue(gone(controller.get(), "map_filter"));
    }

    /**
     * Grants fine location and sets a GPS last-known location stamped with the current time.
     */
    private static void inNaivasha() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location naivasha = new Location(LocationManager.GPS_PROVIDER);
        naivasha.setLatitude(-0.7200);
        naivasha.setLongitude(36.4300);
        naivasha.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, naivasha);
    }
}
