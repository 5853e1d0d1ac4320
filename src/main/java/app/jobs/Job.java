package app.jobs;

import android.content.res.Resources;
import android.util.Log;

import com.android.vivino.MainApplication;
import com.android.vivino.retrofit.SoltatorGoRestInterface;
import com.android.vivino.retrofit.SoltatorRestInterface;
import com.soltator.android.CoreApplication;

import app.api.ApiClient;
import app.helpers.CommonHelpers;
import app.model.holder.ThrowableHolder;
import j.d.a.a.i_2;
import j.d.a.a.p_2;
import j.d.a.a.r_2;

import java.io.IOException;

/**
 * Base job that hands REST access, event posting and resources to subclasses. Its hooks do nothing
 * unless overridden.
 */
public class Job extends i_2 {

    public static final String TAG = Job.class.getSimpleName();

    /**
     * Shared tags that subclasses pass as their job tag in place of their own class name.
     */
    public static String QUEUE_1 = "queue1";
    public static String QUEUE_2 = "queue2";

    public Job(p_2 params) {
        super(params);
    }

    public Job(int priority, String tag) {
        super(buildParams(priority, tag));
    }

    private static p_2 buildParams(int priority, String tag) {
        p_2 params = new p_2(priority);
        params.a();
        params.b = tag;
        return params;
    }

    public SoltatorGoRestInterface getGoRestInterface() {
        return ApiClient.getInstance().getGoRestInterface();
    }

    public SoltatorRestInterface getRestInterface() {
        return ApiClient.getInstance().restApi;
    }

    @Override
    public void p() {

    }

    @Override
    public void a(int i, Throwable throwable) {

    }

    @Override
    public void q() throws Throwable {

    }

    @Override
    public r_2 a(Throwable throwable, int runCount, int maxRunCount) {
        // Any Exception, I/O or not, posts a ThrowableHolder and cancels without retry, so only
        // Error-type and bare Throwable failures reach the backoff branch.
        if (throwable instanceof IOException) {
            Log.w(TAG, "IOException caught - cancel request as it makes no sense to retry");
            postEvent(new ThrowableHolder(throwable));
            return r_2.f;
        } else if ((throwable instanceof Exception)) {
            Log.w(TAG, "Exception caught - cancel request as it makes no sense to retry");
            postEvent(new ThrowableHolder(throwable));
            return r_2.f;
        } else {
            CommonHelpers.logConcat("runCount: ", runCount);
            if (runCount >= maxRunCount) {
                return r_2.f;
            }
            // Exponential backoff starting at one second
            r_2 retryConstraint = new r_2(true);
            long retryIntervalLimitMs = 1000L;
            // Every non-Exception throwable retries with doubling delay: run counts 1 and 2 wait
            // one second, 3 waits two, 4 waits four. Past maxRunCount the job is cancelled.
            long retryInterval = Math.max(0, runCount - 1);
            retryConstraint.a((long) Math.pow(2, retryInterval) * retryIntervalLimitMs);
            retryConstraint.a(retryConstraint.b);
            retryConstraint.d = true;
            return retryConstraint;
        }
    }

    public void postEvent(Object event) {
        w.c.b.c.c().b(event);
    }

    public void addJob(i_2 job) {
        MainApplication.eventBus.a(job);
    }

    public Resources getResources() {
        return CoreApplication.instance.getResources();
    }

}
