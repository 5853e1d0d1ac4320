/*
 * Refreshes the signed-in user's profile and roles from the server. scheduleUserRefresh runs on a
 * new thread and avoids queuing a second job, using the static jobId and the job manager's status
 * for that id. onRun fetches the user and the role list, saves each successful response, and then
 * posts UserRefreshedEvent. PreferenceChangeTracker.suspended is set to true while onRun works.
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.android.soltator.jsonModels.UserRole;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.JobStatus;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.jobs.events.NoConnectionEvent;
import app.jobs.events.UserRefreshedEvent;
import app.settings.PreferenceChangeTracker;
import app.settings.SettingsFragment;
import lib.network.util.NetworkUtils;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

public class RefreshUserJob extends Job {

    /**
     * Id of the last job enqueued by scheduleUserRefresh, shared across calls; null until the
     * first job is queued.
     */
    public static String jobId;

    public RefreshUserJob() {
        super(10, Job.QUEUE_1);
    }

    public static void scheduleUserRefresh(final boolean updateSettings) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                JobStatus status;
                if (NetworkUtils.isNetworkAvailable()) {

                    if (jobId != null) {
                        // Ask the job manager for the status of the last scheduled refresh
                        JobManager jobManager = MainApplication.jobManager;
                        String id = jobId;
                        status = jobManager.getJobStatus(id);
                    } else {
                        status = JobStatus.UNKNOWN;
                    }
                    // A new job is added only when the manager reports UNKNOWN for the previous
                    // id, so a refresh still pending or running is not queued twice.
                    if (status == JobStatus.UNKNOWN) {
                        RefreshUserJob job = new RefreshUserJob();
                        jobId = job.getId();
                        MainApplication.jobManager.addJobInBackground(job);
                    }
                } else if (updateSettings) {
                    EventBus.getDefault().post(new NoConnectionEvent());
                }
            }
        }.start();
        // When updateSettings is false, the event is posted at once from the calling thread,
        // without waiting for the refresh.
        if (!updateSettings) {
            EventBus.getDefault().post(new UserRefreshedEvent());
        }
    }

    @Override
    public void onRun() {
        PreferenceChangeTracker.suspended = true;
        try {
            Response<UserBackend> response = ApiClient.getInstance().getGoRestInterface().getUser(null).execute();
            if (response.isSuccessful()) {
                ApiClient.saveUser(response.body());
            }
            Response<List<UserRole>> rolesResponse = ApiClient.getInstance().getGoRestInterface().getUserRoles(CoreApplication.getCurrentUserId()).execute();
            if (rolesResponse.isSuccessful()) {
                SettingsFragment.saveUserRoles(rolesResponse.body());
            }
        } catch (IOException ignored) {

        }
        // A network error on either request skips the requests after it. The event is still posted
        // and the suspended flag is still reset.
        EventBus.getDefault().post(new UserRefreshedEvent());
        PreferenceChangeTracker.suspended = false;
    }
}
