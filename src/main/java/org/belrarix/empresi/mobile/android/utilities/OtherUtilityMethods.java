/*
 * Provides date and locale helpers plus a nearest-point lookup. Dates move between two text
 * layouts: yyyy-MM-dd, produced by formatDate and used for submission, and dd-MM-yyyy, produced by
 * formatReportingDate and read by getDateFromString. Every formatter is built with
 * Locale.getDefault(), which setLocale replaces, so calling setLocale changes how later dates are
 * formatted and parsed. distanceBetweenPoints picks, from a JSON list of admin units, the one
 * whose coordinates lie closest to a given point.
 */
package org.belrarix.empresi.mobile.android.utilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherUtilityMethods {
    public static final String LOG_TAG = "OtherUtilityMethods";

    public static String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(date);
    }

    public static String formatReportingDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Converts yyyy-MM-dd text to dd-MM-yyyy; text that does not parse is logged and yields null
     * rather than an exception.
     */
    public static String formatDateFromApiString(String stringDate){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date = sdf.parse(stringDate);

            SimpleDateFormat formatDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            return formatDate.format(date);
        } catch (ParseException e) {
            Log.d("Log", "This problem");
        }

        return null;
    }

    /**
     * Does the reverse of formatDateFromApiString, taking dd-MM-yyyy in and giving yyyy-MM-dd out,
     * or null when the input does not parse. OutbreakPostUtility passes every date it sends
     * through here.
     */
    public static String formatDateToSubmitString(String stringDate){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            Date date = sdf.parse(stringDate);

            SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return formatDate.format(date);
        } catch (ParseException e) {
            Log.d("Log", "This problem");
        }

        return null;
    }

    /**
     * Parses dd-MM-yyyy to a Date at midnight local time. A null string makes the parser throw
     * NullPointerException, which is caught here, so both null and malformed input return null.
     */
    public static Date getDateFromString(String stringDate){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
            return sdf.parse(stringDate);
        } catch (ParseException e) {
            Log.d("Log", "The error parsing a date: " + e.toString());
            return null;
        } catch (NullPointerException e){
            Log.d(LOG_TAG, e.toString());
            return null;
        }
    }

    public static Date getDateToday(){
        return new Date();
    }

    /**
     * Changes two pieces of state: the process-wide default Locale, which every formatter in this
     * class reads, and the configuration of the given context's Resources, so resources looked up
     * afterwards use the new language. The locale argument goes straight to the Locale constructor
     * as a language code.
     */
    public static void setLocale(Context activity, String locale) {
        Locale myLocale = new Locale(locale);
        Locale.setDefault(myLocale);
        Resources res = activity.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(myLocale);
        res.updateConfiguration(conf, dm);
    }

    /**
     *
     * @param latLongString This is the latLong of the current point where admin units is needed
     * @param result This is the JSON response containing all admin units with their coordinated
     * @return the nearest admin unit, or null if none could be determined
     */
    public static JSONObject distanceBetweenPoints(String latLongString, String result) {
        Log.d("DevLog", "The response is: " + result);

        JSONObject myJsonObject;
        JSONArray results;
        // latLongString must have the form lat,lon: the text before the first comma is the
        // latitude and the rest is the longitude. Without a comma indexOf gives -1 and substring
        // throws, and non-numeric parts make parseDouble throw NumberFormatException; neither is
        // caught here.
        int comma1 = latLongString.indexOf(",");
        String latt = latLongString.substring(0, comma1);
        String lonn = latLongString.substring(latLongString.indexOf(",") + 1);

        Log.d("DevLog", "The lat is " + latt + " and lon is: " + lonn);
        double lat = Double.parseDouble(latt);
        double lon = Double.parseDouble(lonn);

        Log.d("DevLog", "The lat passed is " + lat + " and lon picked is: " + lon);


        double near = 0;
        double lat2, lon2;
        JSONObject mdivision = null;

        try {
            myJsonObject = new JSONObject(result);
            // optJSONArray yields null when the key is missing, so a response without
            // admin_level_2_list, like one with an empty list, skips the loop and the method
            // returns null.
            results = myJsonObject.optJSONArray("admin_level_2_list");

            if (results != null && results.length() > 0) {

                for (int i = 0; i < results.length(); i++) {
                    JSONObject k = results.getJSONObject(i);

                    String m = k.getString("name");
                    Log.d("DevLog", "Computing " + m);

                    // A missing name, latitude or longitude raises JSONException, which makes the
                    // whole method return null rather than skipping just that entry.
                    lat2 = Double.parseDouble(k.getString("latitude"));
                    lon2 = Double.parseDouble(k.getString("longitude"));

                    // Haversine distance in kilometres
                    double dLat = Math.toRadians(lat2 - lat);
                    double dLon = Math.toRadians(lon2 - lon);

                    // Worked example: two points one degree of latitude apart on the same meridian
                    // give dLat ≈ 0.017453 rad, a ≈ 7.615e-5 and c ≈ 0.017453, so d = 6371 × c ≈
                    // 111.2 km.
                    double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                            + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) *
                            Math.sin(dLon / 2) * Math.sin(dLon / 2);
                    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
                    double d = 6371 * c;

                    // The first entry seeds the minimum, and later entries replace it only when
                    // strictly closer, so on a tie the earlier entry in the list is kept.
                    if (i == 0) {
                        near = d;
                        mdivision = k;
                    } else if (d < near) {
                        near = d;
                        mdivision = k;
                    }

                    Log.d("DevLog,", "The distance between is: " + d);

                }
            }
        } catch (JSONException ignored){
            return null;
        }

        Log.d("DevLog", "The nearest admin uint is: " + mdivision);

        return mdivision;
    }
}
