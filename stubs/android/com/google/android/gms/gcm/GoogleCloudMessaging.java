// Stand-in for com.google.android.gms.gcm.GoogleCloudMessaging (play-services-gcm is not served by any
// registry here, and Google shut the GCM service down in 2019). It only reports the type of a
// received push intent; it registers for nothing and sends nothing.
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Reads the message type of a push intent.
 */
public class GoogleCloudMessaging {

    /** The type of an ordinary data message. */
    public static final String MESSAGE_TYPE_MESSAGE = "gcm";

    private static GoogleCloudMessaging sInstance;

    private GoogleCloudMessaging() {
    }

    /**
     * Get the singleton for this class. The context is not used.
     */
    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleCloudMessaging();
        }
        return sInstance;
    }

    /**
     * The intent's "message_type" extra, or MESSAGE_TYPE_MESSAGE when it has none.
     */
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType != null ? messageType : MESSAGE_TYPE_MESSAGE;
    }
}
