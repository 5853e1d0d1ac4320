/*
 * Polls one purchase order until its status has one of three accepted ordinals, then posts a
 * StatusResult carrying that status. Any other status throws, and shouldReRunOnThrowable schedules
 * another run after retryDelayMs. Once the run count reaches the maximum, the job is cancelled and
 * onCancel posts a StatusResult with a null status, so a listener always gets a result.
 */
package app.jobs;

import android.util.Log;

import com.birbit.android.jobqueue.RetryConstraint;

import com.android.vivino.jsonModels.PurchaseOrder;

import app.api.ApiClient;
import app.model.holder.StatusResult;

public class OrderStatusPollJob extends Job {

    public String orderId;
    public static final String TAG = OrderStatusPollJob.class.getSimpleName();
    /**
     * Static and mutable, so every poll job shares this delay between attempts; the default is
     * 3000 ms.
     */
    public static long retryDelayMs = 3000;

    public OrderStatusPollJob(String orderId) {
        super(2, OrderStatusPollJob.class.getSimpleName());
        this.orderId = orderId;
    }

    @Override
    protected void onCancel(int attempt, Throwable failure) {
        Log.w(TAG, "Order status never became NEW");
        // The null status tells listeners that polling gave up without reaching an accepted
        // status.
        postEvent(new StatusResult(orderId, null));
    }

    @Override
    public void onRun() throws Throwable {
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getPurchaseOrder(orderId).execute();
        // A non-successful response neither throws nor posts, so the run ends quietly with no
        // StatusResult.
        if (response.isSuccessful()) {
            PurchaseOrder order = (PurchaseOrder) response.body();
            // only these status ordinals end the polling
            switch (order.status.ordinal()) {
                case 0:
                case 4:
                case 9:
                    postEvent(new StatusResult(orderId, order.status));
                    break;
                default:
                    // Throwing here is what drives the retry through shouldReRunOnThrowable below.
                    throw new Throwable("Status still not NEW...");
            }
        }
    }

    @Override
    protected int getRetryLimit() {
        return 3;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // With a maximum of 3, for example, the third failing run returns CANCEL, and that leads
        // to onCancel.
        if(runCount >= maxRunCount) {
            return RetryConstraint.CANCEL;
        }
        RetryConstraint r = new RetryConstraint(true);
        r.setNewDelayInMs(retryDelayMs);
        return r;
    }
}
