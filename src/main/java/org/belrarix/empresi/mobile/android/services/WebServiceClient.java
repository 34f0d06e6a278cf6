package org.belrarix.empresi.mobile.android.services;

import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.obleria.droidlfv2.model.ValuePair;
import com.obleria.droidlfv2.utils.SecurityUtils;
import com.obleria.droidlfv2.utils.WebUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.application.AppPreferences;
import org.belrarix.empresi.mobile.model.dt.Outbreak;
import org.json.JSONObject;

public class WebServiceClient {
	
	private static final String LOG_TAG = WebServiceClient.class.getSimpleName();
	
	private static final String WS_GET_TOKEN = "getToken";

	private static final String WS_EVENTS_NEAR_ME = "sec/eventsNearMe";

	private static final String WS_SYNCHRONIZE_RESOURCE = "sec/synchronizeResource";

	private static final String EVENT_TYPE_DEVICE = "sec/eventTypeDevice";

	private static final String REGISTER_DEVICE = "registerNotification";

    private static final String WS_FIND_NOTIFICATION_OUTBREAK = "sec/findNotificationOutbreak";

    private static final String WS_IS_NOTIFICATION_ALREADY_SENT = "isNotificationSent";

	private static final String WS_SET_NOTIFICATION_RECEIVED = "notificationReceived";

	private static final String WS_GENERATE_GRAPH = "generateGraph";
	
	private static final String WS_GET_ID_OUTBREAK_NOTIFICATION = "getOutbreakNotificationId";
	
	private static final String TMP_IMAGES_DIR = FileService.getDir("tmp");

	private HttpClient httpclient;
	private HttpPost httppost;
	
	private AppPreferences prefs = App.getInstance().preferences;
	
	public void abort() {
		if (httppost != null) {
			httppost.abort();
		}
	}
	
	/**
	 * It searches for outbreak events, happened in a specific area.
	 * 
	 * @param maxDistance
	 *            Specifies the search radius around the given position.
	 * 
	 * @return List with events
	 */
	public List<Outbreak> findOutbreaksNearMe(double latitude,
			double longitude, int maxDistance, int months,
			String disease) throws Exception {

        String args = "months=" + months;

		Uri.Builder builder = new Uri.Builder()
				.appendQueryParameter("userId", prefs.userId)
				.appendQueryParameter("idEventType", "ei-dt")
				.appendQueryParameter("appVersion", "1.0")
				.appendQueryParameter("dbVersion", "1.0")
				.appendQueryParameter("maxResults", "50")
				.appendQueryParameter("radius", String.valueOf(maxDistance))
				.appendQueryParameter("args", args)
				.appendQueryParameter("latitude", String.valueOf(latitude))
				.appendQueryParameter("longitude", String.valueOf(longitude))
				.appendQueryParameter("disease", disease);
		String query = builder.build().getEncodedQuery();

        HttpURLConnection urlConnection = null;

		try {
			// Get the ticket
			String ticket = SecurityUtils.getOneTimeKeyNew(null, prefs.userId,
					prefs.password, prefs.appRoot + WS_GET_TOKEN);

            String url = prefs.appRoot + WS_EVENTS_NEAR_ME + "/" + prefs.userId + "/" + ticket;

            URL urlClient = new URL(url);
            urlConnection = (HttpURLConnection) urlClient.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setRequestMethod("POST");

            OutputStream ost = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(ost, "UTF-8"));
            writer.write(query);
            writer.flush();
            ost.close();

            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SecurityException();
            }

            InputStream in = urlConnection.getInputStream();
            Scanner scanner = new Scanner(in);
            scanner.useDelimiter("\\A");
            boolean hasInput = scanner.hasNext();

            String response = "";

            if (hasInput) {
                response = scanner.next();
            } else {
                throw new SecurityException();
            }

			if (response != null && response.startsWith("[")) {
                Log.d(LOG_TAG,"Into else of findOutbreaksNearMe() the response is: " + response);
                return Outbreak.fromJSONArray(response);
			} else {
                Log.d(LOG_TAG,"Into if of findOutbreaksNearMe() the response is: " + response);
				throw new RuntimeException("Unable to invoke the remote service.");
			}
		} finally {
			if (urlConnection != null) {
                urlConnection.disconnect();
            }
		}
	}

	public String getSynchronizeResource(String deviceType) throws Exception {

		int status = 0;

		try {
			httpclient = new DefaultHttpClient();

			String ticket = SecurityUtils.getOneTimeKey(httpclient,
					prefs.userId, prefs.password, prefs.appRoot + WS_GET_TOKEN);

			String url = prefs.appRoot + WS_SYNCHRONIZE_RESOURCE + "/" + prefs.userId + "/" + ticket;

			httppost = new HttpPost(url);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					5);
			nameValuePairs.add(new BasicNameValuePair("userId", prefs.userId));
			nameValuePairs.add(new BasicNameValuePair("idEventType", "ei-dt"));
			nameValuePairs.add(new BasicNameValuePair("appVersion", "1.0"));
			nameValuePairs.add(new BasicNameValuePair("dbVersion", "1.0"));
			nameValuePairs.add(new BasicNameValuePair("deviceType", deviceType));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(entity);
			HttpResponse execute = httpclient.execute(httppost);
			status = execute.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new SecurityException();
			}
			String response = EntityUtils.toString(execute.getEntity());

			if (response != null && response.startsWith("0;")) {
				return response.substring(2);
			}

			throw new RuntimeException("Unable to invoke the remote service.");

		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	
	public ValuePair getEventTypeDeviceVersion(String deviceType) throws Exception {

		int status = 0;
		
		try {
			httpclient = new DefaultHttpClient();
			String ticket = SecurityUtils.getOneTimeKey(httpclient,
					prefs.userId, prefs.password, prefs.appRoot + WS_GET_TOKEN);

			String url = prefs.appRoot + EVENT_TYPE_DEVICE + "/" + prefs.userId + "/" + ticket;

			httppost = new HttpPost(url);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					5);
			nameValuePairs.add(new BasicNameValuePair("userId", prefs.userId));
			nameValuePairs.add(new BasicNameValuePair("idEventType", "ei-dt"));
			nameValuePairs.add(new BasicNameValuePair("appVersion", "1.0"));
			nameValuePairs.add(new BasicNameValuePair("dbVersion", "1.0"));
			nameValuePairs.add(new BasicNameValuePair("deviceType", deviceType));

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(entity);
			HttpResponse execute = httpclient.execute(httppost);
			status = execute.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new SecurityException();
			}
			String response = EntityUtils.toString(execute.getEntity());

			if (response != null && response.startsWith("0;")) {
				String[] versions = response.substring(2).split(";");
				Long schemaVersion = Long.valueOf(versions[0]);
				Long codelistVersion = Long.valueOf(versions[1]);

				return new ValuePair(schemaVersion, codelistVersion);

			}

			throw new RuntimeException("Unable to invoke the remote service.");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	public ValuePair getLatestVesion() throws ParseException, IOException {
		try{
			httpclient = new DefaultHttpClient();
			String url = prefs.appRoot + "Empres-i-Android.version.txt";
			
			String webContent = WebUtils.getWebContent(httpclient, url);
			String[] version = webContent.split("[/]");
			Integer versionCode = Integer.valueOf(version[0]);
			String versionName = version[1];
			return new ValuePair(versionCode, versionName);
		}finally{
			httpclient.getConnectionManager().shutdown();
		}
		
	}
	
	public File downloadApp() throws ClientProtocolException, IOException

	{
		File destinationZip = null;
		try {
			httpclient = new DefaultHttpClient();
			
			String url  = prefs.appRoot + "Empres-i-Android.apk";

			String dest = Environment.getExternalStorageDirectory() + "/download/Empres-i-Android.apk";
			
			destinationZip = new File(dest);
			
			WebUtils.download(httpclient, url, destinationZip);
			
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return destinationZip;
	}
	
	public void registerDevice( String gcmRegistrationId) throws Exception

	{
		try {
			httpclient = new DefaultHttpClient();

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					5);
			nameValuePairs.add(new BasicNameValuePair("userId", prefs.userId));
			nameValuePairs.add(new BasicNameValuePair("regId", gcmRegistrationId));

			String url = prefs.appRoot + REGISTER_DEVICE;

			httppost = new HttpPost(url);

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(entity);
			HttpResponse httpResponse = httpclient.execute(httppost);
			int status = httpResponse.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new SecurityException();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
	
	public Outbreak findNotificationOutbreak(String idNotification) throws Exception {
		try {
            httpclient = new DefaultHttpClient();

            String ticket = SecurityUtils.getOneTimeKey(httpclient, prefs.userId, prefs.password,
                    prefs.appRoot + WS_GET_TOKEN);

            String url = prefs.appRoot + WS_FIND_NOTIFICATION_OUTBREAK + "/" + prefs.userId + "/" + ticket;

            httppost = new HttpPost(url);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

            nameValuePairs.add(new BasicNameValuePair("id", idNotification));

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
            httppost.setEntity(entity);
            HttpResponse response = httpclient.execute(httppost);

            int status = response.getStatusLine().getStatusCode();

            if (status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SecurityException();
            }

            String responseData = EntityUtils.toString(response.getEntity());
			Outbreak result=  Outbreak.fromJSON(new JSONObject(responseData).getString("json"));
			
			JSONObject attachments = new JSONObject(responseData).getJSONObject("attachments");
            List<String> filesList = new ArrayList<String>();

            Iterator<?> keys = attachments.keys(); 
            String imagesDirPath = new File(TMP_IMAGES_DIR).getCanonicalPath() + File.separator;

            // Each attachment is stored as a Base64 encoded file in the temporary images directory
            while(keys.hasNext()) {
                String key = (String)keys.next(); 
                File attachmentFile = new File(TMP_IMAGES_DIR + key);
                if (!attachmentFile.getCanonicalPath().startsWith(imagesDirPath)) {
                    Log.w(LOG_TAG, "Skipping attachment with invalid name: " + key);
                    continue;
                }
                FileOutputStream out = new FileOutputStream(attachmentFile);
                out.write(Base64.decode(attachments.getString(key), Base64.DEFAULT));
                out.close();
            }
			return result;
            
        }  finally {
            httpclient.getConnectionManager().shutdown();
        }


	}

	/**
	 * Convert the provided array of chars into a byte array.
	 * 
	 * @param chars
	 *            The char array that will be converted to byte array.
	 * 
	 * @return The converted byte array.
	 */
	private byte[] toBytes(char[] chars) {
		CharBuffer charBuffer = CharBuffer.wrap(chars);
		ByteBuffer byteBuffer = Charset.forName("UTF-8").encode(charBuffer);
		byte[] bytes = Arrays.copyOfRange(byteBuffer.array(),
				byteBuffer.position(), byteBuffer.limit());
		Arrays.fill(charBuffer.array(), '\u0000'); // clear sensitive data
		Arrays.fill(byteBuffer.array(), (byte) 0); // clear sensitive data

		return bytes;
	}

    public String getIdOutbreakNotificationByUid(String uid) throws Exception {
        try {

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            httpclient = new DefaultHttpClient(httpParameters);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

            nameValuePairs.add(new BasicNameValuePair("id", uid));

            String url = prefs.appRoot + WS_GET_ID_OUTBREAK_NOTIFICATION;

            httppost = new HttpPost(url);

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
            httppost.setEntity(entity);
            HttpResponse httpResponse = httpclient.execute(httppost);
            int status = httpResponse.getStatusLine().getStatusCode();
            if (status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SecurityException();
            }

            return EntityUtils.toString(httpResponse.getEntity());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        return "";
    }

    public void notificationReceived(String uid) throws Exception

    {
        try {
            httpclient = new DefaultHttpClient();

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
            nameValuePairs.add(new BasicNameValuePair("id", uid));

            String url = prefs.appRoot + WS_SET_NOTIFICATION_RECEIVED;

            httppost = new HttpPost(url);

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
            httppost.setEntity(entity);

            HttpResponse httpResponse = httpclient.execute(httppost);

            int status = httpResponse.getStatusLine().getStatusCode();
            if (status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SecurityException();
            }
            String response = EntityUtils.toString(httpResponse.getEntity());


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    public String isNotificationAlreadySent(String uid) throws Exception {
        try {

            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            httpclient = new DefaultHttpClient(httpParameters);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);

            nameValuePairs.add(new BasicNameValuePair("uid", uid));

            String url = prefs.appRoot + WS_IS_NOTIFICATION_ALREADY_SENT;

            httppost = new HttpPost(url);

            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
            httppost.setEntity(entity);
            HttpResponse httpResponse = httpclient.execute(httppost);
            int status = httpResponse.getStatusLine().getStatusCode();
            if (status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SecurityException();
            }

            return EntityUtils.toString(httpResponse.getEntity());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            httpclient.getConnectionManager().shutdown();
        }

        return "";
    }

	public String generateGraph(String reportType, String chartType, String language, String idUser, String idPilot) throws Exception {
		try {
			
			HttpParams httpParameters = new BasicHttpParams();
		    HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			httpclient = new DefaultHttpClient(httpParameters);

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
			nameValuePairs.add(new BasicNameValuePair("reportType", reportType));
			nameValuePairs.add(new BasicNameValuePair("chartType", chartType));
			nameValuePairs.add(new BasicNameValuePair("language", language));
			nameValuePairs.add(new BasicNameValuePair("idUser", idUser));
			nameValuePairs.add(new BasicNameValuePair("idPilot", idPilot));
			
			String url = prefs.appRoot + WS_GENERATE_GRAPH;

			httppost = new HttpPost(url);

			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(entity);
			HttpResponse httpResponse = httpclient.execute(httppost);
			int status = httpResponse.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new SecurityException();
			}
			
			return EntityUtils.toString(httpResponse.getEntity());
				
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return "";
	}

    public String generateGraphNew(String reportType, String chartType, String language, String idUser, String idPilot) throws Exception {
		HttpURLConnection urlConnection = null;
        String response = "";

		try {
            Uri.Builder builder = new Uri.Builder().appendQueryParameter("reportType", reportType)
                    .appendQueryParameter("chartType", chartType)
                    .appendQueryParameter("language", language)
                    .appendQueryParameter("idUser", idUser)
                    .appendQueryParameter("idPilot", idPilot);
            String query = builder.build().getEncodedQuery();

            String url = prefs.appRoot + WS_GENERATE_GRAPH;
            URL urlClient = new URL(url);
            urlConnection = (HttpURLConnection) urlClient.openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setChunkedStreamingMode(0);
            urlConnection.setRequestMethod("POST");
            urlConnection.setConnectTimeout(10000);

            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(query);
            writer.flush();
            os.close();

            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new SecurityException();
			}

            InputStream in = urlConnection.getInputStream();
            Scanner scanner = new Scanner(in);
            scanner.useDelimiter("\\A");
            boolean hasInput = scanner.hasNext();

            if (hasInput) {
                response = scanner.next();
            } else {
                throw new SecurityException();
            }

        } catch (Exception e) {
			e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return response;
	}

	public String exportGraph(File file) throws Exception {
		try {
			
			HttpParams httpParameters = new BasicHttpParams();
		    HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
			httpclient = new DefaultHttpClient(httpParameters);
			
			MultipartEntity multipartContent = new MultipartEntity();
			FileBody fb = new FileBody(file, "image/jpeg");
			multipartContent.addPart("attachment", fb);
			
			String url = prefs.appRoot + WS_GENERATE_GRAPH + "?reportType=EXPORT_CHART" + "&idUser=" + prefs.userId;

			httppost = new HttpPost(url);
			httppost.setEntity(multipartContent);

			HttpResponse httpResponse = httpclient.execute(httppost);
			int status = httpResponse.getStatusLine().getStatusCode();
			if (status == HttpURLConnection.HTTP_FORBIDDEN) {
				throw new SecurityException();
			}
			
			return EntityUtils.toString(httpResponse.getEntity());
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		return "";
	}

}
