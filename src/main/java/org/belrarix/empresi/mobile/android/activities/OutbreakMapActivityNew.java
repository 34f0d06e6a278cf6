package org.belrarix.empresi.mobile.android.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.obleria.droidlfv2.adapters.CustomArrayAdapter;
import com.obleria.droidlfv2.utils.LocationUtils;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.dialogs.MapFilterDialog;
import org.belrarix.empresi.mobile.android.activities.dialogs.OutbreakNearMeDetailsDialogue;
import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.viewmodels.MainMeuActivityViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakMapActivityViewModel;

/**
 * The outbreaks near the device, fetched through OutbreakMapActivityViewModel for the signed-in
 * user's workspace and filtered by MapFilterDialog (month, radius, disease).
 *
 * Stand-in map: play-services-maps is not served to this build, so there is no GoogleMap here. The
 * map is a plain list (R.id.mapMarkers) with one row per outbreak showing the text its marker would
 * carry, a title and a snippet; tapping a row does what tapping the marker would and opens
 * OutbreakNearMeDetailsDialogue.
 */
public class OutbreakMapActivityNew extends AppCompatActivity implements MapFilterDialog.MapsFilterDialogClickListener {
    /**
     * Written only in onCreate and used as the tag for each debug line of this screen.
     */
    private static final String LOG_TAG = OutbreakMapActivityNew.class.getSimpleName();
    private static final int RC_LOCATION = 1;
    OutbreakMapActivityViewModel mOutbreakMapActivityViewModel;
    private ListView mapMarkers;
    private TextView txtMapStatus;
    Button btnFilter;
    ArrayAdapter<Outbreak> markerAdapter;
    private final List<Outbreak> mOutbreaks = new ArrayList<>();
    private String lang;
    /**
     * Workspace id of the stored user, and the device location as "latitude,longitude"; both stay
     * empty when unknown, and the search is sent anyway.
     */
    private String workspace = "";
    private String location = "";
    /**
     * The last filter chosen in MapFilterDialog; null means no filter of that kind.
     */
    private String month, radius, diseaseId;
    private boolean userLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outbreak_map_new);
        setTitle(R.string.scr_map_title);
        lang = getResources().getConfiguration().locale.getLanguage();

        txtMapStatus = (TextView) findViewById(R.id.txtMapStatus);
        btnFilter = (Button) findViewById(R.id.btnFilter);
        // The lambda reads mOutbreakMapActivityViewModel when the button is tapped, not now. By
        // then the field has been set further down in onCreate.
        btnFilter.setOnClickListener(v ->
                new MapFilterDialog(this, this, mOutbreakMapActivityViewModel, lang).show(getSupportFragmentManager(), "map_filter"));

        mapMarkers = (ListView) findViewById(R.id.mapMarkers);
        mapMarkers.setEmptyView(findViewById(R.id.emptyElementMarkers));
        markerAdapter = new CustomArrayAdapter<Outbreak>(this, R.layout.twolines_list_item, mOutbreaks) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Outbreak outbreak = getItem(position);
                // Recycled rows are reused, so both text lines are set on every call. Otherwise a
                // reused row would keep the previous outbreak's text.
                if (convertView == null) {
                    convertView = mInflater.inflate(mResource, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.text1)).setText(getMarkerTitle(outbreak));
                ((TextView) convertView.findViewById(R.id.text2)).setText(getMarkerSnippet(outbreak));
                return convertView;
            }
        };
        mapMarkers.setAdapter(markerAdapter);
        // Row positions index straight into mOutbreaks, so that list must hold the same items in
        // the same order as the adapter.
        mapMarkers.setOnItemClickListener((parent, view, position, id) ->
                new OutbreakNearMeDetailsDialogue(this, mOutbreaks.get(position), lang)
                        .show(getSupportFragmentManager(), "outbreak_details"));

        mOutbreakMapActivityViewModel = new ViewModelProvider(this).get(OutbreakMapActivityViewModel.class);
        mOutbreakMapActivityViewModel.outbreaksNearUserFromAPI().observe(this, outbreaks -> {
            // The list is emptied and refilled in place, not replaced, so taps keep resolving to
            // the rows on screen. A null result shows the empty view and a count of 0.
            mOutbreaks.clear();
            if (outbreaks != null) {
                mOutbreaks.addAll(outbreaks);
            }
            markerAdapter.notifyDataSetChanged();
            txtMapStatus.setText(getString(R.string.scr_outbreaks_found, mOutbreaks.size()));
        });

        // Without permission this stays empty for now. onRequestPermissionsResult fills it in once
        // permission is granted.
        location = getDeviceLocation();
        if (!hasLocationPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, RC_LOCATION);
        }
        // The first search waits for the stored user, whose first workspace it is sent for.
        new ViewModelProvider(this).get(MainMeuActivityViewModel.class).selectEmaiUser().observe(this, (EmaiUser user) -> {
            // Each change to the stored user emits again. Only the first emission fixes the
            // workspace and sends the first search. Later emissions change nothing.
            if (userLoaded) {
                return;
            }
            userLoaded = true;
            // Without a user, or with no workspaces, the workspace stays empty.
            if (user != null && user.getWorkspaces() != null && !user.getWorkspaces().isEmpty()) {
                workspace = Integer.toString(user.getWorkspaces().get(0).getId());
            }
            searchOutbreaks();
        });
    }

    @Override
    public void onSearchButtonClicked(String month, String radius, String disease) {
        // The dialog replaces all three filters at once, so a null argument clears that filter.
        // The workspace and location are kept.
        this.month = month;
        this.radius = radius;
        this.diseaseId = disease;
        searchOutbreaks();
    }

    /**
     * The view model names its parameters differently, but they reach the repository in this order:
     * workspace, location, state, distance, disease id, months, language. No state filter is sent.
     */
    private void searchOutbreaks() {
        Log.d(LOG_TAG, "Searching outbreaks near " + location + " month " + month + " radius " + radius + " disease " + diseaseId);
        txtMapStatus.setText(R.string.scr_loading_outbreaks);
        mOutbreakMapActivityViewModel.getOutbreaksNearUserFromAPI(workspace, location, null, radius, diseaseId, month, lang);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves location empty and sends no new search.
        if (requestCode == RC_LOCATION && hasLocationPermission()) {
            location = getDeviceLocation();
            // Before the user is loaded, no search is sent here. The first search, sent once the
            // user loads, reads the location that is set now.
            if (userLoaded) {
                searchOutbreaks();
            }
        }
    }

    private boolean hasLocationPermission() {
        // Either grant is enough, so a coarse-only grant still counts as permitted.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The latest known GPS or network position as "latitude,longitude", e.g. "-1.2921,36.8219";
     * empty without permission or position.
     */
    private String getDeviceLocation() {
        Location last = hasLocationPermission() ? LocationUtils.getLatestLocation(this) : null;
        return last != null ? last.getLatitude() + "," + last.getLongitude() : "";
    }

    /**
     * The marker title: the disease of the first diagnosis, or the outbreak uid without one.
     */
    static String getMarkerTitle(Outbreak outbreak) {
        // Only the first diagnosis is looked at. If its disease is null, the uid is used even when
        // a later diagnosis has a disease.
        if (outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty()
                && outbreak.getDiagnosisSets().get(0).getDisease() != null) {
            return outbreak.getDiagnosisSets().get(0).getDisease().getName();
        }
        return outbreak.getUid();
    }

    /**
     * The marker snippet: uid, observation date and position, e.g.
     * "OB_123 12-03-2024 (-1.29, 36.82)".
     */
    static String getMarkerSnippet(Outbreak outbreak) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(outbreak.getUid())) {
            parts.add(outbreak.getUid());
        }
        if (!TextUtils.isEmpty(outbreak.getObservationDate())) {
            parts.add(outbreak.getObservationDate());
        }
        // The position is always added. With no uid or date, the snippet is the position alone,
        // e.g. "(-1.29, 36.82)".
        parts.add("(" + outbreak.getLatitude() + ", " + outbreak.getLongitude() + ")");
        return TextUtils.join(" ", parts);
    }
}
