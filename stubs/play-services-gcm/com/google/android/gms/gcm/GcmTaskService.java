// Stand-in for play-services-gcm's GcmTaskService (not served by the registry): the base of the job
// queue's GcmJobSchedulerService. Only the members that class calls; Play services' network
// manager is not rebuilt, so nothing here is ever woken by it.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    /**
     * Nothing in this stub ever calls onRunTask; the library's service runs it for each task Play
     * services hands over.
     */
    public abstract int onRunTask(TaskParams params);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
