package org.belrarix.empresi.mobile.android.notification;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.EditOutbreakActivityNew;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.services.WebServiceClient;
import org.belrarix.empresi.mobile.model.dt.Outbreak;

/**
 * Handles a push on pre-21 devices. It downloads the notified outbreak, stores it, shows a
 * notification and acknowledges receipt to the server.
 */
public class GcmMessageHandler extends IntentService {

    private Handler handler;
    private WebServiceClient wsClient;

    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
        wsClient = new WebServiceClient();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // This lock is separate from the one held by startWakefulService, and both are released at
        // the end of onHandleIntent.
        WakeLocker.acquire(getApplicationContext());

        String message = extras.getString("message");
        String title = extras.getString("title");
        String uid = extras.getString("uid");
        String originator = extras.getString("originator");
        String id = extras.getString("id");
        try {
            // Download the notified outbreak and store it as a notification (isNotification = true) with its originator
            Outbreak notificationOutbreak = wsClient.findNotificationOutbreak(id);
            // Flags the record as a notification so the status "N" listing in DatabaseManager
            // (isNotification = 1) picks it up.
            notificationOutbreak.isNotification = true;
            notificationOutbreak.originator = originator;
            // A non-numeric id throws NumberFormatException. The catch then skips saving, the
            // notification and the acknowledgement.
            notificationOutbreak.empresiId = id != null ? Integer.valueOf(Integer.parseInt(id)) : null;
            App.getDatabaseManager().saveOutbreak(notificationOutbreak);

            createNotification(message, title, uid, id);
            // The server is told of receipt only after the local save and the notification
            // succeed.
            wsClient.notificationReceived(id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("GCM", "Received : (" + messageType + ")  " + extras.getString("id"));

        // Both releases run after the try/catch, so a failure while handling still frees the
        // locks.
        WakeLocker.release();
        GcmBroadcastReceiver.completeWakefulIntent(intent);

    }

    /**
     * Create a new notification showing the title and the message
     * @param mess
     * @param title
     * @param uid
     * @param id
     */
    private void createNotification(String mess, String title, String uid, String id) {

        Intent notificationIntent = new Intent(this, EditOutbreakActivityNew.class);

        notificationIntent.putExtra("mes", mess);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("uid", uid);
        // open the activity in a fresh task
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Using the current time as the request code gives each PendingIntent its own slot, so
        // earlier notifications keep their extras. The cast to int truncates, which only needs to
        // give distinct values.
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

        // The vibrate pattern alternates wait and vibrate times in milliseconds: 1 s off, 1 s on,
        // and so on.
        builder.setVibrate(new long[]{1000L, 1000L, 1000L, 1000L, 1000L});
        builder.setLights(Color.RED, 3000, 3000);

        // the outbreak id is used as notification id
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // A repeat notification for the same outbreak id replaces the earlier one instead of
        // stacking.
        notificationManager.notify(Integer.parseInt(id), builder.build());
    }
}
