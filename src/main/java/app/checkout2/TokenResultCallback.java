/*
 * Receives Stripe's result for a payment Source and moves checkout on to order placement. An error
 * goes to the activity's Stripe error display. A success continues only when the source flow is
 * "none", and it fills the purchase order from the billing form, using the source id as the token.
 * The order then reaches PlaceOrderActivity in one of three ways: started for a result when the
 * order had no payment yet, returned as this screen's result when PlaceOrderActivity was the
 * caller, or started directly otherwise.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.vivino.jsonModels.Payment;
import com.android.vivino.jsonModels.PurchaseOrderBody;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Source;
import com.soltator.checkout.BillingBaseActivity;
import com.soltator.checkout.PlaceOrderActivity;

import app.helpers.CommonHelpers;

public class TokenResultCallback implements ApiResultCallback {
    public final BillingBaseActivity activity;
    /**
     * Card whose state is attached to the outgoing intent; when it is null, no card state is
     * attached.
     */
    public final Card card;

    public TokenResultCallback(BillingBaseActivity billingActivity, Card card) {
        this.activity = billingActivity;
        this.card = card;
    }

    @Override
    public void onError(Exception error) {
        BillingBaseActivity.showStripeError(this.activity, error);
    }

    @Override
    public void onSuccess(Object o) {
        Source source = (Source) o;
        // A source with any other flow, or a null flow, falls through, and nothing happens here;
        // the progress bar is not hidden either.
        if ("none".equals(source.getFlow())) {
            BillingBaseActivity.hideProgressBarFor(this.activity);
            String tag = BillingBaseActivity.TAG;
            CommonHelpers.newBuilderWith("token: ").append(source.getId()).toString();
            String token = source.getId();
            BillingBaseActivity billingBaseActivity = this.activity;
            Card card = this.card;
            Bundle extras = billingBaseActivity.getIntent().getExtras();
            // The billing screen must have been started with a serializable PurchaseOrderBody
            // under PURCHASE_ORDER. The steps below change that same object before it is sent on.
            PurchaseOrderBody purchaseOrderBody = (PurchaseOrderBody) extras.getSerializable("PURCHASE_ORDER");
            Intent intent = new Intent(billingBaseActivity, PlaceOrderActivity.class);
            intent.putExtra("ARG_IS_PROMO", extras.getBoolean("ARG_IS_PROMO", false));
            intent.putExtra("ARG_SHOPPING_CART_ID", billingBaseActivity.cart.id);
            intent.putExtra("ARG_PAYMENT_METHOD", extras.getSerializable("ARG_PAYMENT_METHOD"));
            if (purchaseOrderBody.payment == null) {
                // A new Payment is set before fillPaymentFromForm runs. Only this branch forwards
                // PURCHASE_ORDER_PREFILL and waits for a result, with request code 1.
                purchaseOrderBody.payment = new Payment();
                billingBaseActivity.fillPaymentFromForm(token, purchaseOrderBody);
                intent.putExtra("PURCHASE_ORDER", purchaseOrderBody);
                if (billingBaseActivity.getIntent().hasExtra("PURCHASE_ORDER_PREFILL")) {
                    intent.putExtra("PURCHASE_ORDER_PREFILL", billingBaseActivity.getIntent().getSerializableExtra("PURCHASE_ORDER_PREFILL"));
                }
                if (card != null) {
                    billingBaseActivity.attachCardState(intent, card);
                }

                billingBaseActivity.startActivityForResult(intent, 1);
            } else {
                billingBaseActivity.fillPaymentFromForm(token, purchaseOrderBody);
                intent.putExtra("PURCHASE_ORDER", purchaseOrderBody);
                if (card != null) {
                    billingBaseActivity.attachCardState(intent, card);
                }
                // Only the short class name of the caller is compared. A screen started without
                // startActivityForResult has no calling activity, so it takes the else branch.
                if (billingBaseActivity.getCallingActivity() != null && "com.soltator.checkout.PlaceOrderActivity".equals(billingBaseActivity.getCallingActivity().getShortClassName())) {
                    billingBaseActivity.setResult(Activity.RESULT_OK, intent);
                    billingBaseActivity.finish();
                } else {
                    billingBaseActivity.startActivity(intent);
                    billingBaseActivity.finish();
                }
            }
        }
    }
}
