/*
 * Builds the endpoint URLs of a REST service and sends token-authenticated HTTP requests to them,
 * along with two connectivity checks and a dialog that opens the device settings. Callers take a
 * URL string from one of the path getters, which join EMA_I_SERVICE_URL with a path constant and
 * any id or query, and pass it as the path argument of a request method. Each request method reads
 * the bearer token from EmaiRepository.getUserToken first and opens no connection when it is null.
 * The methods returning String give back the raw body or null. The methods returning
 * NetworkResponse record the status code, message, body or error text instead, and the two upload
 * methods write a multipart/form-data body by hand.
 */
package org.belrarix.empresi.mobile.android.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class keeps no instance state, so the only shared mutable value
 * is EMA_I_SERVICE_URL; a change to it reaches every thread and caller at once.
 */
public class NetworkConnectionUtils {

    private static final String LOG_TAG = NetworkConnectionUtils.class.getSimpleName();
    public static final String URL = "http://empres-i.belrarix.org/empresi3g/services/ws/emai";
    public static final String NAME_SPACE = "http://remote.services.empresi3g.belrarix.org/";
    public static final String WORK_SPACE = "workspace/";
    /**
     * Unlike most path constants this one has no trailing slash, because getAdminCountriesPath
     * appends a query string straight after it.
     */
    public static final String GET_ADMIN_COUNTRIES = "get_admin_countries";
    /**
     * getCustomAdminUnits puts a workspace id and the literal "/workspace/" after this fragment,
     * so the id sits between two slashes.
     */
    public static final String GET_CUSTOM_ADMIN_UNITS = "administrative_division/";

    private static final String SURVEILLANCE_TYPES_PATH = "surveillance_types/";
    private static final String TREATMENT = "treatments/";

    /**
     * Starts and ends with a slash because it goes straight after a numeric outbreak id that has
     * no slash of its own, as in outbreaks/7/action/submit/.
     */
    public static final String ACTION_SUBMIT = "/action/submit/";


    public static final String LABORATORY_TESTS = "laboratory_tests/";
    public static final String OUTBREAK_DIAGNOSIS = "diagnosis/";
    public static final String OUTBREAK_FILE = "documents/";
    /**
     * Has no trailing slash, so getReportByMonthPath yields a URL ending in report_by_month.
     */
    public static final String REPORT_BY_MONTH = "report_by_month";

    public static final String OUTBREAK_CONTROL_MEASURE = "outbreak_control_measures/";

    public static final String OUTBREAK_TREATMENT = "outbreak_treatments/";

    public static final String AFFECTED_ANIMALS = "affected_animals/";

    public static final String AFFECTED_HUMANS = "affected_humans/";

    public static final String SUBTYPE_MACRO = "subtype_macro/";


    /**
     * The base ends with a slash and the path constants do not start with one, so joining them by
     * concatenation yields single slashes.
     * It is a setting: the production host unless the system property emai.service.url names
     * another base; tests assign the stand-in server's REST base. Every path getter reads it when
     * called.
     */
    public static String EMA_I_SERVICE_URL = System.getProperty("emai.service.url", "https://fao-empres-re.ew.r.appspot.com/");
    /**
     * Shared by the single-outbreak, by-status, by-distance, submission and drafts URLs, so
     * changing it moves all five.
     */
    private static final String OUTBREAK_PATH = "outbreaks/";
    /**
     * Used only after OUTBREAK_PATH, which gives outbreaks/by_distance/.
     */
    public static final String OUTBREAKS_BY_DISTANCE = "by_distance/";
    private static final String LABORATORY = "laboratories/";
    private static final String SAMPLE_TYPES = "sample_types/";
    private static final String DISEASE = "diseases/";
    private static final String USER_PATH = "user/";
    private static final String SPECIES = "species/";
    private static final String ANIMAL_SPECIE_PRODSYS = "animal_species_prodsys/";
    private static final String ANIMAL_CLASS = "animal_classes/";
    private static final String TEST_TYPE = "test_types/";
    private static final String DIAGNOSIS_STATUS = "diagnosis_status/";
    private static final String ANIMAL_TYPES = "animal_types/";
    private static final String TEST_RESULTS = "test_results/";
    private static final String PRODUCTION_SYSTEM = "production_system_l1/";
    private static final String GROSS_PATHOLOGIES = "gross_pathologies/";
    private static final String CLINICAL_SIGNS = "clinical_signs/";
    private static final String INFECTION_SOURCES = "infection_sources/";
    private static final String DIAGNOSIS_SOURCE_PATH = "diagnosis_source/";
    private static final String CONTROL_MEASURES = "control_measures/";

    /**
     * Returns true only when a default network exists, is connected, and the mobile or Wi-Fi
     * network also reports connected. An active network of any other transport with neither of
     * those two up gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Null when the device has no default network, which the check below treats as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return (networkInfo != null && networkInfo.isConnected()) ||
                    (wifiInfo != null && wifiInfo.isConnected());
        }
        return false;
    }

    /**
     * On API 23 and later the active network must offer both INTERNET and VALIDATED. VALIDATED is
     * set only once the system has confirmed that the network reaches the internet, so a Wi-Fi
     * link stuck behind a captive portal counts as not connected here, while isNetworkConnected
     * would report it connected.
     */
    public static boolean isNetworkReallyConnected(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // capabilities is null when nothing is reported for the active network, for example
            // with no network at all, and the null test below turns that into false.
            NetworkCapabilities capabilities = conMan.getNetworkCapabilities(conMan.getActiveNetwork());

            return capabilities != null &&
                    capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);

        } else {
            // Devices older than API 23 lack getActiveNetwork, so they fall back to the
            // transport-level check.
            return isNetworkConnected(context);
        }
    }

    /**
     * The same context both builds the dialog and starts the settings screen, so it has to be one
     * that can show a dialog and start an activity. Nothing checks connectivity again after the
     * user returns; callers repeat their own check.
     */
    public static void enableConnectionDialog(Context context) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle("No internet connection!")
                .setMessage("Would you like to enable to continue?")
                .setPositiveButton("Enable", (dialog, which) -> {
                    // Opens the general settings screen, not a particular network page, and leaves
                    // the app running underneath.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    context.startActivity(intent);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        alert.create().show();
    }

    /**
     * Casts a string to URL.
     * @param sUrl The string form of an URL.
     * @return The url object.
     */
    public static URL getUrl(String sUrl){
        // A malformed string prints the stack trace and returns null rather than throwing, so the
        // caller gets a null URL.
        URL url = null;

        try {
            url = new URL(sUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Returns the whole response body as one string, or null when there is no token, the body is
     * empty or an IOException occurs. HttpURLConnection throws from getInputStream on a 4xx or 5xx
     * status, so a refusal also ends as null. For example, "POST" with a null jsonParams matches
     * none of the branches, so the connection keeps its default GET and sends no body.
     */
    public static String makeEmpresiAPICall(String path, String jsonParams, String httpMethod){
        // let's continue with network processes
        URL url = getUrl(path);
        Log.d(LOG_TAG, httpMethod + " to The url: " + url.toString());
        HttpURLConnection urlConnection = null;

        // The token is read before any connection opens; a null token returns null at once, with
        // no request made and nothing logged beyond the token line.
        String token = EmaiRepository.getUserToken();
        Log.d(LOG_TAG, "The token to get user data is: " + (token != null ? "[present]" : "null"));

        if (token == null){
            return null;
        }

        try {

            urlConnection = (HttpURLConnection) url.openConnection();
            if (jsonParams != null && httpMethod.equals("POST")) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("POST");
            } else if (jsonParams != null && httpMethod.equals("PUT")) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("PUT");
            } else if (httpMethod.equals("GET")) {
                urlConnection.setRequestMethod("GET");
            }
            // Headers are set before getOutputStream, because HttpURLConnection rejects request
            // properties once the connection is made.
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);

            // The JSON is encoded as UTF-8 and the stream is closed before the response is read,
            // which ends the request body.
            if (jsonParams != null) {
                byte[] output = jsonParams.getBytes(StandardCharsets.UTF_8);
                OutputStream os = urlConnection.getOutputStream();
                os.write(output);
                os.close();
            }

            InputStream responseStream = urlConnection.getInputStream();
            Scanner s = new Scanner(responseStream);
            // The pattern \A matches only at the start of input, so next returns the entire stream
            // as one token; hasNext is false only for an empty body.
            s.useDelimiter("\\A");

            if(s.hasNext()){
                return s.next();
            }else{
                Log.d(LOG_TAG, "The response is null");
            }

        } catch(NullPointerException npe){
            Log.d(LOG_TAG, "NullPointerException npe: " + npe.toString());
            npe.printStackTrace();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException e: " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                // Runs on both success and failure; getResponseCode can itself throw IOException,
                // hence the inner catch.
                Log.d(LOG_TAG, "The response code:" + urlConnection.getResponseCode());
                Log.d(LOG_TAG, "The res message: " + urlConnection.getResponseMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) {
                // The body has already been copied into a String by then, so disconnecting does
                // not affect the returned value.
                urlConnection.disconnect();
            }
        }

        return null;
    }

    /**
     * Works like makeEmpresiAPICall but records the outcome in a NetworkResponse. A status below
     * 400 puts the body into response, and anything else puts the error-stream text into
     * errorMessage with response set to null. A missing token sets only the error message "Invalid
     * Token". A non-empty langCode is sent as Accept-Language, which lets the server localise its
     * reply.
     */
    public static NetworkResponse makeEmpresiAPICallI(String path, String jsonParams, String httpMethod, String langCode){
        NetworkResponse mNetworkResponse = new NetworkResponse();
        // let's continue with network processes
        URL url = getUrl(path);
        Log.d(LOG_TAG, httpMethod + " to The url: " + url.toString());
        HttpURLConnection urlConnection = null;

        String token = EmaiRepository.getUserToken();
        Log.d(LOG_TAG, "The token to get user data is: " + (token != null ? "[present]" : "null"));

        if (token == null){
            // If there is no token for any reason, then set an appropriate response message
            mNetworkResponse.setErrorMessage("Invalid Token");
            return mNetworkResponse;
        }

        try {

            urlConnection = (HttpURLConnection) url.openConnection();
            if (jsonParams != null && httpMethod.equals("POST")) {
                urlConnection.setDoOutput(true);
                // A chunk length of 0 selects the default size, so a POST body is streamed in
                // chunks without Content-Length. PUT does not set this, so its body is sent in one
                // piece.
                urlConnection.setChunkedStreamingMode(0);

                urlConnection.setRequestMethod("POST");
            } else if (jsonParams != null && httpMethod.equals("PUT")) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("PUT");
            } else if (httpMethod.equals("GET")) {
                urlConnection.setRequestMethod("GET");
            }
            if(langCode != null && !langCode.isEmpty()){
                urlConnection.setRequestProperty("Accept-Language", langCode);
            }
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);


            if (jsonParams != null) {
                byte[] output = jsonParams.getBytes(StandardCharsets.UTF_8);
                OutputStream os = urlConnection.getOutputStream();
                os.write(output);
                os.close();
            }

            // getResponseCode sends the request if needed and reads the status line, which is why
            // the body must be fully written above; later calls return the same cached status.
            mNetworkResponse.setResponseCode(urlConnection.getResponseCode());
            mNetworkResponse.setResponseMessage(urlConnection.getResponseMessage());

            int resCode = urlConnection.getResponseCode();
            InputStream responseStream;
            // A status of 200, 201 or any 3xx reads the normal stream; 404 or 500 reads the error
            // stream, because getInputStream would throw for those.
            if(resCode < 400){
                responseStream = urlConnection.getInputStream();
            } else{
                responseStream = urlConnection.getErrorStream();
            }

            // getErrorStream can return null when the server sent no error body; Scanner then
            // throws NullPointerException, and the catch below stores that exception's message as
            // the error.
            Scanner s = new Scanner(responseStream);
            s.useDelimiter("\\A");

            // The status is tested again here so that an error body never lands in response, even
            // when it is non-empty.
            if(s.hasNext() && (resCode < 400)){
                String theResponse = s.next();
                Log.d(LOG_TAG, "The data from server is: " + theResponse);
                mNetworkResponse.setResponse(theResponse);
            }else{
                // an empty body leaves no error details to read
                String errDetails = s.hasNext() ? s.next() : null;
                Log.d(LOG_TAG, "Error details: " + errDetails);
                mNetworkResponse.setResponse(null);
                mNetworkResponse.setErrorMessage(errDetails);
            }
            // Sets the same code and message as above; getResponseCode returns the cached status.
            mNetworkResponse.setResponseCode(urlConnection.getResponseCode());
            mNetworkResponse.setResponseMessage(urlConnection.getResponseMessage());

        } catch(NullPointerException npe){
            Log.d(LOG_TAG, "NullPointerException npe: " + npe.toString());
            npe.printStackTrace();
            mNetworkResponse.setErrorMessage(npe.getMessage());
        } catch (IOException e) {
            // An IOException raised before the status line was read leaves code and message unset
            // and stores only the exception text.
            mNetworkResponse.setErrorMessage(e.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return mNetworkResponse;
    }

    /**
     * Posts one multipart body with three parts: the file as part "file" declared image/jpeg under
     * fileName, then text parts "outbreak" and "file_description" holding outbreakId and
     * fileTitle. A missing token returns null here, not a NetworkResponse, so callers must check
     * for null as well as reading the error message.
     */
    public static NetworkResponse uploadImagesI(String path, String outbreakId, String fileTitle,
                                                 File imageFile, String fileName){

        NetworkResponse mNetworkResponse = new NetworkResponse();
        HttpURLConnection connection = null;
        DataOutputStream outputStream;

        String lineEnd = "\r\n";
        String twoHyphens = "--";
        // The boundary includes the current time in milliseconds, as in *****12345*****, so it
        // changes from call to call; the multipart format needs it not to occur inside any part.
        String boundary =  "*****"+Long.toString(System.currentTimeMillis())+"*****";

        int bufferSize;
        // Caps each read at 1 MiB. A 2,621,440-byte file reads 1,048,576 bytes twice, then 524,288
        // into the same buffer, after which available is 0, read returns 0 and the loop stops. An
        // empty file gives a zero-length buffer and an empty file part.
        int maxBufferSize = 1024*1024;

        String urlServer = path;

        URL url = getUrl(urlServer);

        String token = EmaiRepository.getUserToken();

        if (token == null){
            return null;
        }

        InputStream responseStream;

        try {
            // open the image file for reading
            FileInputStream fileInputStream = new FileInputStream(imageFile);

            connection = (HttpURLConnection) url.openConnection();

            connection.setDoOutput(true);
            connection.setRequestMethod("POST");

            // The header names the boundary without dashes; body lines prefix it with "--", and
            // the final line adds "--" after it to close the body.
            connection.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");

            outputStream = new DataOutputStream( connection.getOutputStream() );
            // Each part is a boundary line, its headers, a blank line and then the content, all
            // separated by CRLF as multipart requires.
            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""
                    + fileName + "\"" + lineEnd);
            outputStream.writeBytes("Content-Type: image/jpeg" + lineEnd);
            outputStream.writeBytes("Content-Transfer-Encoding: binary" + lineEnd);
            outputStream.writeBytes(lineEnd);

            // create a buffer of maximum size
            int bytesAvailable = fileInputStream.available();

            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // end the file part
            outputStream.writeBytes(lineEnd);

            // now to add the form data such as the outbreakId etc.
            String[] formDataNames = {"outbreak", "file_description"};
            String[] formDataValues = {outbreakId, fileTitle};

            // The bound of 2 matches both arrays. A null outbreakId or fileTitle throws
            // NullPointerException at getBytes, which the catch below turns into the error
            // message.
            for (int i = 0; i < 2; i++) {

                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + formDataNames[i] + "\"" + lineEnd);
                outputStream.writeBytes("Content-Type: text/plain" + lineEnd);
                outputStream.writeBytes(lineEnd);
                outputStream.write(formDataValues[i].getBytes(StandardCharsets.UTF_8));
                outputStream.writeBytes(lineEnd);
            }

            // finish uploading the form data

            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // finish the request end output streams and close the input stream
            outputStream.close();
            // The file is closed only on this path; an exception thrown earlier skips this line.
            fileInputStream.close();
            outputStream.flush();
            outputStream.close();

            // getInputStream sends the finished body and throws IOException for a 4xx or 5xx
            // status, so a refused upload reaches the catch with the exception's message instead
            // of the server's body.
            responseStream = connection.getInputStream();
            Scanner s = new Scanner(responseStream);
            s.useDelimiter("\\A");

            // hasNext is called before the status is stored; reading the stream has already
            // fetched the status, so the values recorded are the ones for this response.
            boolean hasNextValue = s.hasNext();

            mNetworkResponse.setResponseCode(connection.getResponseCode());
            mNetworkResponse.setResponseMessage(connection.getResponseMessage());

            if(hasNextValue){
                String theResponse = s.next();
                mNetworkResponse.setResponse(theResponse);
                Log.d(LOG_TAG, "The image upload response from server is: " + theResponse);
            }else{
                Log.d(LOG_TAG, "The image upload response is null");
            }
        } catch(NullPointerException npe){
            Log.d(LOG_TAG, "NullPointerException npe: " + npe.toString());
            npe.printStackTrace();
            mNetworkResponse.setErrorMessage(npe.getMessage());
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException e: " + e.toString());
            e.printStackTrace();
            mNetworkResponse.setErrorMessage(e.getMessage());
        } finally {
            // connection stays null when opening the file fails, since FileInputStream throws
            // FileNotFoundException before openConnection, hence the null test before logging and
            // disconnecting.
            if (connection != null) {
                try {
                    Log.d(LOG_TAG, "The response code:" + connection.getResponseCode());
                    Log.d(LOG_TAG, "The res message: " + connection.getResponseMessage());
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
                connection.disconnect();
            }
        }
        return mNetworkResponse;
    }

    /**
     * Sends PUT when jsonParams is present and GET otherwise, whatever the caller intended, and
     * keeps a refusal's body as the error message instead of losing it. A missing token sets only
     * the error message "Token error".
     */
    public static NetworkResponse submitEventI(String path, String jsonParams){
        NetworkResponse mNetworkResponse = new NetworkResponse();
        // let's continue with network processes
        URL url = getUrl(path);
        Log.d(LOG_TAG, "The url: " + url.toString());
        HttpURLConnection urlConnection = null;

        String token = EmaiRepository.getUserToken();
        Log.d(LOG_TAG, "The token to get user data is: " + (token != null ? "[present]" : "null"));

        if (token == null){
            mNetworkResponse.setErrorMessage("Token error");
            return mNetworkResponse;
        }

        try {

            urlConnection = (HttpURLConnection) url.openConnection();
            if (jsonParams != null) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("PUT");
            } else {
                urlConnection.setRequestMethod("GET");
            }
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);

            if (jsonParams != null) {
                byte[] output = jsonParams.getBytes(StandardCharsets.UTF_8);
                OutputStream os = urlConnection.getOutputStream();
                os.write(output);
                os.close();
            }

            // A refusal (4xx or 5xx) is read from the error stream, so its code and the server's
            // message reach the caller; getInputStream would throw instead.
            boolean refused = urlConnection.getResponseCode() >= 400;
            InputStream responseStream = refused ? urlConnection.getErrorStream() : urlConnection.getInputStream();
            // A null error stream is replaced by an empty one, so a refusal without a body records
            // its code and message and leaves both response and errorMessage unset.
            Scanner s = new Scanner(responseStream != null ? responseStream : new ByteArrayInputStream(new byte[0]));
            s.useDelimiter("\\A");

            boolean hasNextValue = s.hasNext();
            mNetworkResponse.setResponseCode(urlConnection.getResponseCode());
            mNetworkResponse.setResponseMessage(urlConnection.getResponseMessage());

            if(hasNextValue){
                String theResponse = s.next();
                // Only one of the two fields is filled: the body goes to errorMessage for a status
                // of 400 or more, and to response otherwise.
                if (refused) {
                    mNetworkResponse.setErrorMessage(theResponse);
                } else {
                    mNetworkResponse.setResponse(theResponse);
                }

            }else{
                Log.d(LOG_TAG, "The response is null");
            }

        } catch(NullPointerException npe){
            Log.d(LOG_TAG, "NullPointerException npe: " + npe.toString());
            npe.printStackTrace();
            mNetworkResponse.setErrorMessage(npe.getMessage());
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException e: " + e.toString());
            mNetworkResponse.setErrorMessage(e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                Log.d(LOG_TAG, "The response code:" + urlConnection.getResponseCode());
                Log.d(LOG_TAG, "The res message: " + urlConnection.getResponseMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return mNetworkResponse;
    }

    /**
     * Sends the same PUT or GET as submitEventI but returns only the body string. A refusal makes
     * getInputStream throw, so the caller sees null for a refusal, an I/O failure, a missing token
     * or an empty body alike.
     */
    public static String submitEventToAPI(String path, String jsonParams){
        // let's continue with network processes
        URL url = getUrl(path);
        Log.d(LOG_TAG, "The url: " + url.toString());
        HttpURLConnection urlConnection = null;

        String token = EmaiRepository.getUserToken();
        Log.d(LOG_TAG, "The token to get user data is: " + (token != null ? "[present]" : "null"));

        if (token == null){
            return null;
        }

        try {

            urlConnection = (HttpURLConnection) url.openConnection();
            if (jsonParams != null) {
                urlConnection.setDoOutput(true);
                urlConnection.setRequestMethod("PUT");
            } else {
                urlConnection.setRequestMethod("GET");
            }
            urlConnection.setRequestProperty("Content-Type", "application/json");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setRequestProperty("Authorization", "Bearer " + token);

            if (jsonParams != null) {
                byte[] output = jsonParams.getBytes(StandardCharsets.UTF_8);
                OutputStream os = urlConnection.getOutputStream();
                os.write(output);
                os.close();
            }

            InputStream responseStream = urlConnection.getInputStream();
            Scanner s = new Scanner(responseStream);
            s.useDelimiter("\\A");

            if(s.hasNext()){
                return s.next();

            }else{
                Log.d(LOG_TAG, "The response is null");
            }

        } catch(NullPointerException npe){
            Log.d(LOG_TAG, "NullPointerException npe: " + npe.toString());
            npe.printStackTrace();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException e: " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                Log.d(LOG_TAG, "The response code:" + urlConnection.getResponseCode());
                Log.d(LOG_TAG, "The res message: " + urlConnection.getResponseMessage());
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return null;
    }

    /**
     * Builds the same multipart body as uploadImagesI, with the same buffer handling and closing
     * order. It returns the server's body, or null for a missing token, an empty reply or any
     * exception, including a refused status.
     */
    public static String uploadImagesToAPI(String path, String outbreakId, String fileTitle,
                                                 File imageFile, String fileName){

        HttpURLConnection connection = null;
        DataOutputStream outputStream;

        String lineEnd = "\r\n";
        String twoHyphens = "--";
        String boundary =  "*****"+Long.toString(System.currentTimeMillis())+"*****";

        int bufferSize;
        int maxBufferSize = 1024*1024;

        String urlServer = path;

        URL url = getUrl(urlServer);

        String token = EmaiRepository.getUserToken();

        if (token == null){
            return null;
        }

        InputStream responseStream;

        try {
            // open the image file for reading
            FileInputStream fileInputStream = new FileInputStream(imageFile);

            connection = (HttpURLConnection) url.openConnection();

            connection.setDoOutput(true);
            connection.setRequestMethod("POST");

            connection.setRequestProperty("Content-Type","multipart/form-data;boundary=" + boundary);
            connection.setRequestProperty("Authorization", "Bearer " + token);
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.setRequestProperty("User-Agent", "Android Multipart HTTP Client 1.0");

            outputStream = new DataOutputStream( connection.getOutputStream() );
            outputStream.writeBytes(twoHyphens + boundary + lineEnd);
            outputStream.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\""
                    + fileName + "\"" + lineEnd);
            outputStream.writeBytes("Content-Type: image/jpeg" + lineEnd);
            outputStream.writeBytes("Content-Transfer-Encoding: binary" + lineEnd);
            outputStream.writeBytes(lineEnd);

            // create a buffer of maximum size
            int bytesAvailable = fileInputStream.available();

            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            byte[] buffer = new byte[bufferSize];

            // read file and write it into form...
            int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            while (bytesRead > 0) {
                outputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // end the file part
            outputStream.writeBytes(lineEnd);

            // now to add the form data such as the outbreakId etc.
            String[] formDataNames = {"outbreak", "file_description"};
            String[] formDataValues = {outbreakId, fileTitle};

            for (int i = 0; i < 2; i++) {

                outputStream.writeBytes(twoHyphens + boundary + lineEnd);
                outputStream.writeBytes("Content-Disposition: form-data; name=\"" + formDataNames[i] + "\"" + lineEnd);
                outputStream.writeBytes("Content-Type: text/plain" + lineEnd);
                outputStream.writeBytes(lineEnd);
                outputStream.write(formDataValues[i].getBytes(StandardCharsets.UTF_8));
                outputStream.writeBytes(lineEnd);
            }

            // finish uploading the form data

            outputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);

            // finish the request end output streams and close the input stream
            outputStream.close();
            fileInputStream.close();
            outputStream.flush();
            outputStream.close();

            responseStream = connection.getInputStream();
            Scanner s = new Scanner(responseStream);
            s.useDelimiter("\\A");

            if(s.hasNext()){
                String theResponse = s.next();
                Log.d(LOG_TAG, "The image upload response from server is: " + theResponse);

                return theResponse;

            }else{
                Log.d(LOG_TAG, "The image upload response is null");
            }
        } catch(NullPointerException npe){
            Log.d(LOG_TAG, "NullPointerException npe: " + npe.toString());
            npe.printStackTrace();
        } catch (IOException e) {
            Log.d(LOG_TAG, "IOException e: " + e.toString());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    Log.d(LOG_TAG, "The response code:" + connection.getResponseCode());
                    Log.d(LOG_TAG, "The res message: " + connection.getResponseMessage());
                } catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Returns a fixed JSON object whose workspace "4", state "pending" and page "10" are all
     * strings. The key status, with the value "status", is added only when the argument equals
     * "status"; for any other non-null argument the object has three keys. A null argument throws
     * NullPointerException, because only JSONException is caught here.
     */
    public static String getOutbreaksJsonParams(String all) {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("workspace", "4");
            postParams.put("state", "pending");
            postParams.put("page", "10");

            if (all.equals("status")) {
                postParams.put("status", "status");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return postParams.toString();
    }

    /**
     * For id 42 this gives the base followed by outbreaks/42/.
     */
    public static String getOutbreakEndPoint(int outbreakId) {
        return EMA_I_SERVICE_URL + OUTBREAK_PATH + outbreakId + "/";
    }

    /**
     * workSpaceId and state go into the query as given, without encoding, so callers pass values
     * that are already URL-encoded. page_size is fixed at 1000.
     */
    public static String getOutbreaksByStatusEndPoint(String workSpaceId, String state) {
        return EMA_I_SERVICE_URL +
                OUTBREAK_PATH + "?workspace="+workSpaceId+"&state="+ state + "&page_size=1000";
    }

    /**
     * Only workspace, user_location and page_size=500 are always sent. For workspace 3, location
     * 10,20, empty state, distance 50, null disease and time frame 6 the result is the base plus
     * outbreaks/by_distance/?workspace=3&user_location=10,20&page_size=500&distance=50&months=6.
     */
    public static String getOutbreaksByDistanceEndPoint(String workSpaceId, String userLoc,
                                                        String stateKeyword, String distance,
                                                        String diseaseId, String timeFrame) {

        String urlParams = "workspace="+workSpaceId+"&user_location="+ userLoc + "&page_size=500";

        // Each optional filter is left out when null or empty, so the server applies its own
        // default for it; timeFrame goes out under the name months.
        if(!(stateKeyword == null || stateKeyword.isEmpty())){
            urlParams = urlParams + "&state="+ stateKeyword;
        }

        if(!(distance == null || distance.isEmpty())){
            urlParams = urlParams + "&distance="+ distance;
        }

        if(!(diseaseId == null || diseaseId.isEmpty())){
            urlParams = urlParams + "&disease_id="+ diseaseId;
        }

        if(!(timeFrame == null || timeFrame.isEmpty())){
            urlParams = urlParams + "&months="+ timeFrame;
        }

        return EMA_I_SERVICE_URL +
                OUTBREAK_PATH + OUTBREAKS_BY_DISTANCE + "?" + urlParams;
    }


    /**
     * For id 7 this gives the base followed by outbreaks/7/action/submit/, which submitEventI or
     * submitEventToAPI can then request.
     */
    public static String getOutbreakSubmissionPath(int outbreakId) {
        return EMA_I_SERVICE_URL + OUTBREAK_PATH + outbreakId + ACTION_SUBMIT;
    }

    /**
     * The location is appended without encoding directly after the constant, which has no trailing
     * slash.
     */
    public static String getAdminCountriesPath(String userLocation) {
        return EMA_I_SERVICE_URL + GET_ADMIN_COUNTRIES + "?location=" + userLocation;
    }

    /**
     * For workspace 5 this gives the base followed by administrative_division/5/workspace/.
     */
    public static String getCustomAdminUnits(int workSpaceId) {
        return EMA_I_SERVICE_URL + GET_CUSTOM_ADMIN_UNITS + workSpaceId + "/workspace/";
    }

    /**
     * These getters join the base with one constant at the moment of the call, so a URL string
     * built earlier keeps the old base after EMA_I_SERVICE_URL changes.
     */
    public static String getAnimalClassPath(){
        return EMA_I_SERVICE_URL + ANIMAL_CLASS;
    }

    public static String getAnimalSpecieProdsysPath(){
        return EMA_I_SERVICE_URL + ANIMAL_SPECIE_PRODSYS;
    }

    public static String getAnimalTypesPath(){
        return EMA_I_SERVICE_URL + ANIMAL_TYPES;
    }

    public static String getClinicalSignPath(){
        return EMA_I_SERVICE_URL + CLINICAL_SIGNS;
    }

    public static String getControlMeasurePath(){
        return EMA_I_SERVICE_URL + CONTROL_MEASURES;
    }

    public static String getDiagnosisSourceEndPoint(){
        return EMA_I_SERVICE_URL + DIAGNOSIS_SOURCE_PATH;
    }

    public static String getDiagnosisStatusPath() {
        return EMA_I_SERVICE_URL + DIAGNOSIS_STATUS;
    }

    public static String getDiseasePath() {
        return EMA_I_SERVICE_URL + DISEASE;
    }

    /**
     * Returns the bare outbreaks collection with no query string; any narrowing to drafts has to
     * happen on the server or in the caller.
     */
    public static String getDraftsEndPoint() {
        return EMA_I_SERVICE_URL + OUTBREAK_PATH;
    }

    public static String getGrossPathologiesPath(){
        return EMA_I_SERVICE_URL + GROSS_PATHOLOGIES;
    }

    public static String getInfectionSourcesPath(){
        return EMA_I_SERVICE_URL + INFECTION_SOURCES;
    }

    public static String getLaboratoryPath() {
        return EMA_I_SERVICE_URL + LABORATORY;
    }

    public static String getOutbreakImagePath() {
        return EMA_I_SERVICE_URL + OUTBREAK_FILE;
    }

    public static String getProductionSystemPath(){
        return EMA_I_SERVICE_URL + PRODUCTION_SYSTEM;
    }

    /**
     * Unlike the neighbouring getters this URL has no trailing slash, because REPORT_BY_MONTH
     * lacks one.
     */
    public static String getReportByMonthPath(){ return EMA_I_SERVICE_URL + REPORT_BY_MONTH; }

    public static String getSampleTypesPath() {
        return EMA_I_SERVICE_URL + SAMPLE_TYPES;
    }

    public static String getSpeciesPath() {
        return EMA_I_SERVICE_URL + SPECIES;
    }

    public static String getSubtypeMacroPath() {
        return EMA_I_SERVICE_URL + SUBTYPE_MACRO;
    }

    public static String getSurveillanceTypesEndPoint(){
        return EMA_I_SERVICE_URL + SURVEILLANCE_TYPES_PATH;
    }

    public static String getTestResultsPath(){
        return EMA_I_SERVICE_URL + TEST_RESULTS;
    }

    public static String getTestTypesPath() {
        return EMA_I_SERVICE_URL + TEST_TYPE;
    }

    public static String getTreatmentPath() {
        return EMA_I_SERVICE_URL + TREATMENT;
    }

    public static String getUserEndPoint() {
        return EMA_I_SERVICE_URL + USER_PATH;
    }

}
