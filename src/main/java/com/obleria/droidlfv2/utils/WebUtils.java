package com.obleria.droidlfv2.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class WebUtils
{
    /**
     * Get the content from a web address.
     *
     * @param client the HttpClient.
     * @param url    the url to call.
     * @return the content.
     * @throws ParseException an exception if it fails.
     * @throws IOException    an exception if it fails.
     */
    public static String getWebContent(HttpClient client, String url) throws ParseException, IOException
    {
        HttpGet httpget = new HttpGet(url);
        HttpResponse response = client.execute(httpget);
        HttpEntity entity = response.getEntity();
        // Any status is accepted, so an error page comes back as content. The charset comes from
        // the entity, with ISO-8859-1 when none is declared.
        return EntityUtils.toString(entity);
    }

    /**
     * Download the given url into a file.
     *
     * @param client the HttpClient.
     * @param url    the url to call.
     * @param file   the file where to write the content.
     *
     * @throws ClientProtocolException an exception if it fails.
     * @throws IOException             an exception if it fails.
     */
    public static void download(HttpClient client, String url, File file) throws ClientProtocolException, IOException
    {
        FileOutputStream fos = null;
        try
        {
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = client.execute(httpget);
            int status = response.getStatusLine().getStatusCode();
            if (status < 200 || status >= 300)
            {
                throw new IOException("Download failed with HTTP status " + status + ": " + url);
            }

            // The file is opened only after the request returns, so a failed request leaves an
            // existing file untouched. A failure during writeTo leaves it partly written.
            fos = new FileOutputStream(file);
            response.getEntity().writeTo(fos);
        }
        finally
        {
            FileUtils.close(fos);
        }
    }
}
