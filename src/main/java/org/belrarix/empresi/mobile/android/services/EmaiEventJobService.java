package org.belrarix.empresi.mobile.android.services;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditOutbreakActivityNew;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.model.dt.Outbreak;

/**
 * Handles a push on API 21 and above. The notification is shown at once, and the download and save
 * run in the background.
 */
public class EmaiEventJobService extends JobService {

    private static final String LOG_TAG = EmaiEventJobService.class.getSimpleName();

    private WebServiceClient wsClient;

    @Override
    public boolean onStartJob(JobParameters jobParameters) {

        wsClient = new WebServiceClient();

        PersistableBundle b = jobParameters.getExtras();

        GoogleCloudMessaging.getInstance(this);

        String message = b.getString("message");
        String title = b.getString("title");
        String uid = b.getString("uid");
        String originator = b.getString("originator");
        final String id = b.getString("id");


        // The notification is posted before the download, so it appears even if fetching or saving
        // later fails.
        createNotification(message, title, uid, id);

        // Network and database work runs off the main thread, because onStartJob runs on it.
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // Download the notified outbreak and store it as a notification (isNotification = true) with its originator
                    Outbreak notificationOutbreak = wsClient.findNotificationOutbreak(id);
                    notificationOutbreak.isNotification = true;
                    notificationOutbreak.originator = originator;
                    // A non-numeric id throws here and is caught, so the outbreak is not saved and
                    // receipt is not acknowledged.
                    notificationOutbreak.empresiId = id != null ? Integer.valueOf(Integer.parseInt(id)) : null;
                    App.getDatabaseManager().saveOutbreak(notificationOutbreak);

                    wsClient.notificationReceived(id);
                    return true;
                } catch (Exception e) {
                    Log.d(LOG_TAG, "Notification done but there is a problem: " + e.toString());
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                // This is logged whatever doInBackground returned.
                Log.d(LOG_TAG,"Event inserted in the BD ");
                jobFinished(jobParameters, false);
            }
        }.execute();

        // Returning true keeps the job running until the background task calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Whether to reschedule the job if it is stopped before completion.
        return true;
    }

    private void createNotification(String mess, String title, String uid, String id) {
        Log.d(LOG_TAG, "createNotification called with message: " + mess);

        Intent notificationIntent = new Intent(this, EditOutbreakActivityNew.class);

        notificationIntent.putExtra("mes", mess);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("uid", uid);
        // open the activity in a fresh task
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // A time-based request code keeps each notification's PendingIntent and extras separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,(int) System.currentTimeMillis(), notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "EMA_DVO_NOTIFICATION_CHANNEL")
                .setContentTitle(title)
                .setContentText(mess)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.icon))
                .setTicker(mess)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_MESSAGE);

        builder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
        builder.setLights(Color.RED, 3000, 3000);

        // the outbreak id is used as notification id
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The id must parse as an int. A null or non-numeric id throws before the background task
        // starts.
        notificationManager.notify(Integer.parseInt(id), builder.build());
    }
}
