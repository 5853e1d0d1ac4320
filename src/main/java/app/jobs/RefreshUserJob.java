package app.jobs;

import com.android.vivino.MainApplication;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.jobs.events.NoConnectionEvent;
import app.jobs.events.UserRefreshedEvent;
import app.settings.PreferenceChangeTracker;
import app.settings.SettingsFragment;
import lib.network.util.NetworkUtils;

import java.io.IOException;
import java.util.List;

/**
 * Refreshes the signed-in user's profile and roles from the server.
 */
public class RefreshUserJob extends Job {

    public static String jobId;

    public RefreshUserJob() {
        super(10, Job.QUEUE_1);
    }

    /**
     * Runs on its own thread because the job status query below may not run on the job manager's
     * thread. A new refresh is queued only if no earlier one is known to the manager.
     */
    public static void scheduleUserRefresh(final boolean updateSettings) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                j.d.a.a.o_2 status;
                if (NetworkUtils.isNetworkAvailable()) {

                    if (jobId != null) {
                        // Ask the job manager for the status of the last scheduled refresh
                        j.d.a.a.l_2 jobManager = MainApplication.jobManager;
                        String id = jobId;
                        jobManager.a();
                        jobManager.a("Cannot call getJobStatus on JobManager's thread");
                        j.d.a.a.z.k.h_2 message = jobManager.c_3.a(j.d.a.a.z.k.h_2.class);
                        message.e = 4;
                        message.f = id;
                        message.d = null;
                        Integer statusIndex = new j.d.a.a.l_2.a<>(jobManager.b, message).a();
                        // The returned integer is an index into the status enum values.
                        status = j.d.a.a.o_2.values()[statusIndex.intValue()];
                    } else {
                        status = j.d.a.a.o_2.UNKNOWN;
                    }
                    if (status == j.d.a.a.o_2.UNKNOWN) {
                        RefreshUserJob job = new RefreshUserJob();
                        jobId = job.h();
                        MainApplication.jobManager.a(job);
                    }
                } else if (updateSettings) {
                    w.c.b.c.c().b(new NoConnectionEvent());
                }
            }
        }.start();
        // When settings are not being updated, listeners get the refreshed event at once, without
        // waiting for the background work.
        if (!updateSettings) {
            w.c.b.c.c().b(new UserRefreshedEvent());
        }
    }

    @Override
    public void q() {
        // Preference change tracking is paused while the server values are saved, so they are not
        // treated as user edits. It is resumed after the event below. An exception other than
        // IOException would leave it paused.
        PreferenceChangeTracker.suspended = true;
        try {
            x.d0 response = ApiClient.getInstance().getGoRestInterface().getUser(null).B();
            if (response.a()) {
                ApiClient.saveUser((UserBackend) response.b);
            }
            x.d0 rolesResponse = ApiClient.getInstance().getGoRestInterface().getUserRoles(CoreApplication.getUserId()).B();
            if (rolesResponse.a()) {
                SettingsFragment.saveUserRoles((List) rolesResponse.b);
            }
        } catch (IOException ignored) {

        }
        w.c.b.c.c().b(new UserRefreshedEvent());
        PreferenceChangeTracker.suspended = false;
    }
}
