package app.jobs;

import android.util.Log;

import com.android.vivino.jsonModels.PurchaseOrder;

import app.api.ApiClient;
import app.model.holder.StatusResult;

/**
 * Polls a purchase order until its status reaches one of a few final values.
 */
public class OrderStatusPollJob extends Job {

    public String orderId;
    public static final String TAG = OrderStatusPollJob.class.getSimpleName();
    public static long retryDelayMs = 3000;

    public OrderStatusPollJob(String orderId) {
        super(2, OrderStatusPollJob.class.getSimpleName());
        this.orderId = orderId;
    }

    @Override
    public void onFailure(int attempt, Throwable failure) {
        Log.w(TAG, "Order status never became NEW");
        // A null status tells listeners that polling gave up.
        postEvent(new StatusResult(orderId, null));
    }

    @Override
    public void run() throws Throwable {
        x.d0 response = ApiClient.getInstance().getGoRestInterface().getPurchaseOrder(orderId).B();
        if (response.a()) {
            PurchaseOrder order = (PurchaseOrder) response.b;
            // only these status ordinals end the polling
            switch (order.status.ordinal()) {
                // These ordinals post the result; any other ordinal throws so the job retries.
                case 0:
                case 4:
                case 9:
                    postEvent(new StatusResult(orderId, order.status));
                    break;
                default:
                    throw new Throwable("Status still not NEW...");
            }
        }
    }

    @Override
    public int getMaxRetries() {
        return 3;
    }

    @Override
    public j.d.a.a.r_2 retry(Throwable throwable, int runCount, int maxRunCount) {
        // Stops once the run limit is reached; otherwise retries after retryDelayMs, 3000 ms by
        // default.
        if(runCount >= maxRunCount) {
            return j.d.a.a.r_2.f;
        }
        j.d.a.a.r_2 r = new j.d.a.a.r_2(true);
        r.a(retryDelayMs);
        return r;
    }
}
