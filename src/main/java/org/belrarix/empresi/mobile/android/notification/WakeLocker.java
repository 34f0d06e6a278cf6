package org.belrarix.empresi.mobile.android.notification;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds at most one wake lock for the whole process. Acquiring again first releases the current
 * one.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;
	public static void acquire(Context context) {
		if (wakeLock != null) wakeLock.release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial lock keeps the CPU running. The wake-up and after-release flags are ignored by
        // the platform for partial locks.
        wakeLock = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE | PowerManager.PARTIAL_WAKE_LOCK, "ema-i:WakeLock");
        wakeLock.acquire();
    }

    public static void release() {
    	// Setting the field to null makes a second release call do nothing.
    	if (wakeLock != null) wakeLock.release();
    	wakeLock = null;
    }
}
