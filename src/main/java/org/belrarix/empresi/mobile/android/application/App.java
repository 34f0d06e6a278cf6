/*
 * Holds process-wide state for the Android application. When the system creates it, the
 * constructor records the instance, and onCreate builds a DatabaseManager, registers it with
 * DatabaseApplication, fills an AppPreferences from the stored settings and registers a
 * high-importance notification channel. Other code reaches the manager through the static
 * getDatabaseManager, which reads the recorded instance, so it works only after App has been
 * constructed and onCreate has run. AppPreferences.loadPreferences itself calls back into
 * getDatabaseManager, which is why the manager is assigned before loadPreferences runs.
 */
package org.belrarix.empresi.mobile.android.application;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.util.Log;

import com.obleria.droidlfv2.application.DatabaseApplication;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.services.DatabaseManager;
import org.belrarix.empresi.mobile.model.dt.Outbreak;

public class App extends Application {
    private static final String LOG_TAG = App.class.getSimpleName();
    private static final String TAG = App.class.getName();
    public static final String DVO_NOTIFICATION_CHANNEL = "EMA_DVO_NOTIFICATION_CHANNEL";

    /**
     * Set by the first App constructed; any later construction leaves it pointing at that first
     * object.
     */
    protected static App instance;
    protected DatabaseManager databaseManager;
    public Outbreak outbreak;
    public AppPreferences preferences;

    public App() {
        if (instance != null) {
            return;
        }
        instance = this;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        databaseManager.close();
        Log.i(TAG, "Application Terminated.");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        databaseManager = new DatabaseManager(this);
        preferences = new AppPreferences();
        DatabaseApplication.register(databaseManager);

        loadPreferences();
        createDvoNotificationChannel();
    }

    public static DatabaseManager getDatabaseManager() {
        return getInstance().databaseManager;
    }

    public void loadPreferences() {
        Log.d(TAG, "Loading preferences...");
        preferences.loadPreferences(this);
    }

    void createDvoNotificationChannel() {
        // Notification channels exist only from Android O (API 26); on older versions this method
        // does nothing, and notifications there need no channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = "EMA-i Notifications";
            String description = getString(R.string.dvo_notification_message);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(DVO_NOTIFICATION_CHANNEL, name, importance);
            channel.setDescription(description);
            // Per the platform pattern format the first value is the delay before vibrating, and
            // after it on and off durations alternate, all 1000 ms here.
            channel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
            channel.setLightColor(getColor(android.R.color.holo_red_light));
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            Log.d(LOG_TAG, "EMA-i Notification Channel created");
        }
    }
}
