/*
 * Reads location state from the platform location service: the freshest cached fix, whether
 * location is switched on, and a dialog that sends the user to the settings screen.
 */
package com.obleria.droidlfv2.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

public class LocationUtils
{
    public static Location getLatestLocation(Context context)
    {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Each call returns only a cached fix, which is null when that provider has none; without
        // location permission the platform throws SecurityException.
        Location gps = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // On equal timestamps the GPS fix is returned, since only a strictly newer network fix
        // wins.
        Location network = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

        // if there are both values use the latest one
        if (gps == null && network == null)
            return null;
        else if (network == null)
            return gps;
        else if (gps == null)
            return network;
        else
            return gps.getTime() < network.getTime() ? network : gps;
    }

    public static boolean locationEnabled(Context context)
    {

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // From API 28 the single system switch decides; older releases count location as on when
        // either the GPS or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            return locationManager.isLocationEnabled();
        }
        else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            return true;
        }
        else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        {
            return true;
        }
        return false;
    }

    public static void enableLocationDialog(Context context)
    {
        AlertDialog.Builder alert_box = new AlertDialog.Builder(context);

        // Enable opens the general settings screen rather than a location page; Cancel only closes
        // the dialog.
        alert_box.setTitle("Location is off").setMessage("Would you like to enable it?")
                .setPositiveButton("Enable", (dialog, which) -> context.startActivity(new Intent("android.settings.SETTINGS"))
        ).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        alert_box.create().show();
    }
}
