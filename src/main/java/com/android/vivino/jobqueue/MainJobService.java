/*
 * Hands the library's platform JobScheduler-backed service the app-wide JobManager stored in
 * MainApplication.eventBus, so scheduled jobs run on that manager.
 */
package com.android.vivino.jobqueue;

import com.android.vivino.MainApplication;
import com.birbit.android.jobqueue.scheduling.FrameworkJobSchedulerService;

import com.birbit.android.jobqueue.JobManager;

public class MainJobService extends FrameworkJobSchedulerService {
    @Override
    public JobManager getJobManager() {
        // Returns the same static instance as the GCM service, so both schedulers feed one queue.
        return MainApplication.eventBus;
    }
}
