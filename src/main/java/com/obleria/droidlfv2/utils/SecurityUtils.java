/*
 * Derives a one-time key by fetching a token from a service, with the user id as a query
 * parameter. The token is joined to the auth URL with a slash, and the MD5 of that string is
 * returned as lowercase hex. Two variants perform the same derivation, one through an Apache
 * HttpClient and one through HttpURLConnection.
 */
package com.obleria.droidlfv2.utils;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class SecurityUtils
{
    private static final String LOG_TAG = SecurityUtils.class.getSimpleName();

    /**
     * Get the one time key required for authentication via the location service.
     *
     * @return the MD5 hex of the fetched token joined with authUrl.
     */
    public static String getOneTimeKey(HttpClient client, String authKey, String authUrl, String serviceUrl) throws ParseException, IOException
    {
        Log.d(LOG_TAG, "The tokenServiceUrl is: " + serviceUrl);
        HttpGet httpget = new HttpGet(serviceUrl + "?userId=" + authKey);
        HttpResponse response = client.execute(httpget);
        HttpEntity entity = response.getEntity();
        // The entire response body, trailing whitespace included, becomes the token.
        String theTokent = EntityUtils.toString(entity);

        String theKey = theTokent + "/" + authUrl;
        // For token abc and authUrl x the hashed string is abc/x; the result is always 32 hex
        // characters.
        return DigestUtils.md5Hex(theKey);
    }

    public static String getOneTimeKeyNew(HttpURLConnection connection, String authKey, String authUrl, String serviceUrl) throws ParseException, IOException
    {
        Log.d(LOG_TAG, "The tokenServiceUrl is: " + serviceUrl);
        String url = serviceUrl + "?userId=" + authKey;

        URL obj = new URL(url);

        // A fresh connection is opened from the built URL on each call.
        HttpURLConnection con = (HttpURLConnection) obj.openConnection();

        con.setRequestMethod("GET");

        // For error statuses HttpURLConnection throws IOException here, so no key is derived.
        InputStream in = con.getInputStream();

        Scanner sc = new Scanner(in);

        // read the whole response as a single token
        sc.useDelimiter("\\A");

        // An empty body yields no token, and the method returns null instead of a hash; both
        // branches disconnect before returning.
        if (sc.hasNext())
        {

            String theTokent = sc.next();

            String theKey = theTokent + "/" + authUrl;
            String md5Hex = DigestUtils.md5Hex(theKey);

            con.disconnect();

            return md5Hex;
        }
        else
        {
            con.disconnect();
            return null;
        }
    }
}
