package org.belrarix.empresi.mobile.android.notification;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import org.belrarix.empresi.mobile.android.services.EmaiEventJobService;
import org.belrarix.empresi.mobile.android.services.InsertDVOEventService;

/**
 * Entry point for push messages. It routes work to a job-based service on API 21 and above, and to
 * a wakeful IntentService below that.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    private static final String LOG_TAG = GcmBroadcastReceiver.class.getSimpleName();

    private JobScheduler mScheduler;
    /**
     * Shared by enqueueWork and scheduleJob. Work queued under one id must always use the same
     * service class.
     */
    public static final int JOB_ID = 1101;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(LOG_TAG,"onReceive called");

        // Below API 21 there is no JobScheduler, so the older wakeful-service path holds a wake
        // lock instead.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.d(LOG_TAG,"onReceive called and used JobScheduler: " + Build.VERSION.SDK_INT);
            // Hand the event over to a job intent service
            InsertDVOEventService.enqueueWork(context, JOB_ID, intent);
        }else{
            Log.d(LOG_TAG,"onReceive called and use wake locks on version: " + Build.VERSION.SDK_INT);
            ComponentName comp = new ComponentName(context.getPackageName(), GcmMessageHandler.class.getName());
            // startWakefulService holds a wake lock until GcmMessageHandler calls
            // completeWakefulIntent, so that call must run on every path.
            startWakefulService(context, (intent.setComponent(comp)));
            setResultCode(Activity.RESULT_OK);
        }

    }

    /**
     * Schedule a job for insert events
     * @param context
     * @param in
     */
    void scheduleJob(Context context, Intent in) {
        Bundle extras = in.getExtras();
        String message = extras.getString("message");
        String title = extras.getString("title");
        String uid = extras.getString("uid");
        String originator = extras.getString("originator");
        String id = extras.getString("id");

        PersistableBundle bundle = new PersistableBundle();
        bundle.putString("message", message);
        bundle.putString("title", title);
        bundle.putString("uid", uid);
        bundle.putString("id", id);
        bundle.putString("originator", originator);

        mScheduler = (JobScheduler) context.getSystemService(
                context.JOB_SCHEDULER_SERVICE);

        ComponentName serviceName = new ComponentName(context.getPackageName(),
                EmaiEventJobService.class.getName());

        // The job runs between 1 and 2 seconds after scheduling. Scheduling again with the same
        // JOB_ID replaces any pending job.
        JobInfo jobInfo = new JobInfo.Builder(JOB_ID, serviceName)
                .setMinimumLatency(1000)
                .setOverrideDeadline(2000).setExtras(bundle).build();

        mScheduler.schedule(jobInfo);
    }
}
