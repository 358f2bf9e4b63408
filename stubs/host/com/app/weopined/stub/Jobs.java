/*
 * Each pending job is cancelled, its service built and onHandleWork called once.
 */
package com.app.weopined.stub;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The device's JobScheduler part, for the tests (stubs/): Robolectric keeps the jobs an app
 * schedules without running them, so this runs each pending JobIntentService job once, as the
 * system does on a phone (the work of JobIntentService.onHandleWork, on the calling thread).
 */
public final class Jobs {

    private Jobs() {
    }

    /** Runs and removes every pending job; returns how many ran. */
    public static int runPending() throws Exception {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        int ran = 0;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            Class<? extends JobIntentService> type =
                    Class.forName(job.getService().getClassName()).asSubclass(JobIntentService.class);
            JobIntentService service = Robolectric.setupService(type);
            Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            // An empty Intent, unlike a device, which passes the intent given to enqueueWork.
            work.invoke(service, new Intent());
            ran++;
        }
        return ran;
    }
}
