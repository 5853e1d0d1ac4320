package com.android.vivino.jobqueue;

import com.android.vivino.MainApplication;
import com.birbit.android.jobqueue.scheduling.GcmJobSchedulerService;

import j.d.a.a.l_2;

/**
 * Job scheduler service for the Google play-services path; it hands the job queue the app-wide
 * event bus held in MainApplication.
 */
public class MainGcmJobService extends GcmJobSchedulerService {
    @Override
    public l_2 b() {
        return MainApplication.eventBus;
    }
}
