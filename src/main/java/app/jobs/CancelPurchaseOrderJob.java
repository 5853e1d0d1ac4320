/*
 * Asks the server to mark one purchase order cancelled and then announces the order id on the
 * event bus. The job is persistent and grouped by its own class name, so cancellations run one at
 * a time.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import com.android.vivino.jsonModels.PurchaseOrderCancelBody;
import com.android.soltator.jsonModels.Status;

import app.model.holder.StringHolder;

public class CancelPurchaseOrderJob extends AppJob {
    public String orderId;
    public final String key;

    public CancelPurchaseOrderJob(String orderId, String key) {
        super(CancelPurchaseOrderJob.class.getSimpleName(), 2);
        this.orderId = orderId;
        this.key = key;
    }

    @Override
    public void onRun() throws Throwable {
        PurchaseOrderCancelBody body = new PurchaseOrderCancelBody();
        body.status = Status.Cancelled;
        body.cancellation_type_id = 5;
        getGoRestInterface().updatePurchaseOrder(orderId, key, body).execute();
        // Posted once execute returns, whatever the status code; an IOException from execute skips
        // this post and cancels the job through the base retry rule.
        EventBus.getDefault().post(new StringHolder(orderId));
    }
}
