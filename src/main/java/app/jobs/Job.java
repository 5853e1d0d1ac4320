/*
 * Base class for the app's background jobs on the job-queue library: it builds non-persistent
 * Params, gives subclasses the REST interfaces, the event bus, the job manager and app resources,
 * and decides how failures are retried. Throws from onRun are sorted by type: any Exception,
 * including IOException, cancels the job after posting a ThrowableHolder, while other Throwables
 * are retried with an exponential delay applied to the whole group until the run limit. Subclasses
 * rely on this split, throwing a bare Throwable to mean try again later.
 */
package app.jobs;

import android.content.res.Resources;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.soltator.retrofit.SoltatorGoRestInterface;
import com.android.soltator.retrofit.SoltatorRestInterface;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.helpers.CommonHelpers;
import app.model.holder.ThrowableHolder;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class Job extends com.birbit.android.jobqueue.Job {

    public static final String TAG = Job.class.getSimpleName();

    public static String QUEUE_1 = "queue1";
    public static String QUEUE_2 = "queue2";
    public static String DEFAULT_TAG = "default";
    public static String USER_VINTAGE_QUEUE = "user_vintage";

    public Job(Params params) {
        super(params);
    }

    public Job(int priority, String tag) {
        super(buildParams(priority, tag));
    }

    /**
     * Unlike AppJob's Params these are not persisted, so jobs built this way do not survive a
     * restart of the queue.
     */
    private static Params buildParams(int priority, String tag) {
        Params params = new Params(priority);
        params.requireNetwork();
        params.groupBy(tag);
        return params;
    }

    public SoltatorGoRestInterface getGoRestInterface() {
        return ApiClient.getInstance().getGoRestInterface();
    }

    public SoltatorRestInterface getRestInterface() {
        return ApiClient.getInstance().restApi;
    }

    @Override
    public void onAdded() {

    }

    @Override
    protected void onCancel(int i, Throwable throwable) {

    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // IOException is checked first only for its own log line; the Exception branch below would
        // cancel it the same way.
        if (throwable instanceof IOException) {
            Log.w(TAG, "IOException caught - cancel request as it makes no sense to retry");
            postEvent(new ThrowableHolder(throwable));
            return RetryConstraint.CANCEL;
        } else if ((throwable instanceof Exception)) {
            Log.w(TAG, "Exception caught - cancel request as it makes no sense to retry");
            postEvent(new ThrowableHolder(throwable));
            return RetryConstraint.CANCEL;
        } else {
            CommonHelpers.logConcat("runCount: ", runCount);
            // Once runCount reaches maxRunCount the job is cancelled without posting a
            // ThrowableHolder.
            if (runCount >= maxRunCount) {
                return RetryConstraint.CANCEL;
            }
            // Exponential backoff starting at one second
            RetryConstraint retryConstraint = new RetryConstraint(true);
            long retryIntervalLimitMs = 1000L;
            // Worked delays: runCount 1 gives 2^0 x 1000 = 1000 ms, runCount 2 gives 2000 ms,
            // runCount 3 gives 4000 ms.
            long retryInterval = Math.max(0, runCount - 1);
            retryConstraint.setNewDelayInMs((long) Math.pow(2, retryInterval) * retryIntervalLimitMs);
            retryConstraint.setNewDelayInMs(retryConstraint.getNewDelayInMs());
            // The delay applies to the whole group, so other jobs with the same tag wait too and
            // keep their order.
            retryConstraint.setApplyNewDelayToGroup(true);
            return retryConstraint;
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public void addJob(com.birbit.android.jobqueue.Job job) {
        // Hands the job to the job manager held in MainApplication.eventBus, adding it off the
        // calling thread.
        MainApplication.eventBus.addJobInBackground(job);
    }

    public Resources getResources() {
        return CoreApplication.instance.getResources();
    }

}
