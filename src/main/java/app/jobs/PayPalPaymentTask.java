/*
 * Confirms a PayPal payment for an order and posts a NamedFlag with the order id; the flag is true
 * only when the confirmed order's status is New.
 */
package app.jobs;

import com.android.vivino.jsonModels.PurchaseOrderFull;
import com.android.soltator.jsonModels.Status;

import app.model.holder.NamedFlag;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

public class PayPalPaymentTask extends AppJob {
    public String orderId;

    public PayPalPaymentTask(String orderId) {
        super(PayPalPaymentTask.class.getSimpleName(), 2);
        this.orderId = orderId;
    }

    @Override
    public void onRun() throws Throwable {
        Response<PurchaseOrderFull> response = getGoRestInterface().confirmPayPalPayment(orderId, new Object()).execute();
        if(response.isSuccessful()) {
            PurchaseOrderFull body = response.body();
            EventBus.getDefault().post(new NamedFlag(orderId, Status.New.equals(body.status)));
        } else {
            // An unsuccessful HTTP response posts false for the order; an exception from execute
            // posts nothing and fails the run.
            EventBus.getDefault().post(new NamedFlag(orderId, false));
        }
    }
}
