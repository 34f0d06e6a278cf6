/*
 * Handles queued work items that carry a pushed outbreak message. It fetches the outbreak by id
 * from the web service, marks it as a notification with its originator and numeric id, and saves
 * it to the local database. It then shows a system notification that opens the outbreak editor and
 * reports receipt back to the service. Work arrives through enqueueWork, and JobIntentService runs
 * onHandleWork on a background thread. Any exception in this sequence is logged and swallowed, so
 * the job always ends normally.
 */
package org.belrarix.empresi.mobile.android.services;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditOutbreakActivityNew;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.model.dt.Outbreak;

public class InsertDVOEventService extends JobIntentService {

    public static final String LOG_TAG = InsertDVOEventService.class.getSimpleName();
    private WebServiceClient wsClient;

    public InsertDVOEventService() {
    }

    /**
     * JobIntentService expects every call for this service class to use the same jobId.
     */
    public static void enqueueWork(Context context, int jobId, Intent work) {
        enqueueWork(context, InsertDVOEventService.class, jobId, work);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        Log.d(LOG_TAG, "onHandleWork called ");
        // Client
        wsClient = new  WebServiceClient();

        // Receive
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging.getInstance(this);

        // Each extra is null when the sender left that key out.
        String mes = extras.getString("message");
        String title = extras.getString("title");
        String uid = extras.getString("uid");
        String id = extras.getString("id");
        String originator = extras.getString("originator");

        // Insert the new entity in to the app database

        try {
            // Steps run in order: if the fetch throws, nothing is saved, no notification is shown
            // and receipt is not reported.
            Outbreak out = wsClient.findNotificationOutbreak(id);
            out.isNotification=true;
            out.originator=originator;
            // The string id becomes the stored numeric id, for example "42" becomes 42; a
            // non-numeric id throws NumberFormatException, which is caught below before anything
            // is saved.
            out.empresiId=(id!=null? Integer.parseInt(id): null);
            App.getDatabaseManager().saveOutbreak(out);

            createNotification(mes, title, uid, id);
            // Receipt is reported only after the save and the first notification have succeeded.
            wsClient.notificationReceived(id);

            Log.d(LOG_TAG, "The event has been saved in the BD with id: " + id);

            // Show a notification icon in the device with the message received
            createNotification(mes, title, uid, id);

        } catch (Exception e) {
            Log.d(LOG_TAG, "Notification done but there is a problem: " + e.toString());
            e.printStackTrace();
        }
        Log.d(LOG_TAG, "onHandleWork is done");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "onCreate service is called");
    }

    @Override
    public boolean onStopCurrentWork() {
        return super.onStopCurrentWork();
    }

    /**
     * Display the notification to the user
     *
     * @param mes   message text of the notification
     * @param title title of the notification
     * @param uid   uid passed on to the opened activity
     * @param id    outbreak id, also used as notification id
     */
    private void createNotification(String mes, String title, String uid, String id) {
        Log.d(LOG_TAG, "createNotification called with message: " + mes);

        Intent notIntent = new Intent(this, EditOutbreakActivityNew.class);
        notIntent.putExtra("mes", mes);
        notIntent.putExtra("title", title);
        notIntent.putExtra("uid", uid);
        notIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The request code comes from the current time cut to an int, so notifications built at
        // different moments get separate PendingIntents, each with its own extras.
        PendingIntent contIntent = PendingIntent.getActivity(this,
                (int) System.currentTimeMillis(), notIntent, PendingIntent.FLAG_IMMUTABLE);

        // On Android 8 and later the notification is shown only if a channel with this id has been
        // created.
        NotificationCompat.Builder nb = (new NotificationCompat.Builder(this, "EMA_DVO_NOTIFICATION_CHANNEL"))
                .setContentTitle(title)
                .setContentText(mes)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon))
                .setTicker(mes)
                .setContentIntent(contIntent)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_MESSAGE);
        // The pattern alternates wait and vibrate durations in milliseconds, starting with a
        // one-second wait.
        nb.setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});
        // The LED flashes red, 3000 ms on and 3000 ms off.
        nb.setLights(Color.RED, 3000, 3000);

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // The outbreak id doubles as the notification id, so a later message for the same id
        // replaces the earlier one.
        notificationManager.notify(Integer.parseInt(id), nb.build());

    }

}
