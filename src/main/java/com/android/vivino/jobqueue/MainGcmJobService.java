/*
 * Hands the library's GCM-backed job scheduler service the app-wide JobManager stored in
 * MainApplication.eventBus, so jobs scheduled through GCM run on that manager.
 */
package com.android.vivino.jobqueue;

import com.android.vivino.MainApplication;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;

import com.birbit.android.jobqueue.JobManager;

public class MainGcmJobService extends GcmJobSchedulerService {
    @Override
    public JobManager getJobManager() {
        // Returns the shared static instance, so this service and the rest of the app drive the
        // same queue.
        return MainApplication.eventBus;
    }
}
