/*
 * Fills an icon view and a label for the chosen payment method, treating a null method as a credit
 * card. For ordinal 1, a card summary in the billing state supplies the label text and the brand
 * image; for the other handled ordinals a bundled drawable and a fixed string resource are used.
 */
package app.checkout.wallet;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.checkout.BillingBaseActivity;
import com.soltator.checkout.OrderPriceFragment;
import com.soltator.checkout.R;

import app.images.NetworkUtils;

public class PaymentIcons {
    public PaymentIcons() {
    }

    public static void setPaymentIcon(Context activityContext, OrderPriceFragment.PaymentMethod paymentMethod, ImageView imageView, TextView textView, BillingBaseActivity.BillingState billingState) {
        if (paymentMethod == null) {
            paymentMethod = OrderPriceFragment.PaymentMethod.CREDIT_CARD;
        }

        // Branches on ordinal positions rather than constants, so reordering the PaymentMethod
        // constants changes which icon each method gets; an ordinal outside 0 to 4 leaves both
        // views untouched.
        switch (paymentMethod.ordinal()) {
            case 0:
                imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activityContext, R.drawable.ic_payment_googlepay));
                textView.setText(R.string.android_pay);
                break;
            case 1:
                if (billingState != null && billingState.cardSummary != null) {
                    textView.setText(billingState.cardSummary.number);
                    // The brand value goes to NetworkUtils.loadIntoView for the image instead of a
                    // bundled drawable.
                    NetworkUtils.loadIntoView(billingState.cardSummary.brand, imageView);
                } else {
                    // Without billing state or a card summary, the generic card label and drawable
                    // are used.
                    textView.setText(R.string.credit_card);
                    imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activityContext, R.drawable.ic_payment_unknown_card));
                }
                break;
            case 4:
                imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activityContext, R.drawable.ic_payment_paypal));
                textView.setText(R.string.paypal);
                break;
            case 3:
                imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activityContext, R.drawable.ic_payment_giropay));
                textView.setText(R.string.giropay);
                break;
            case 2:
                imageView.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activityContext, R.drawable.ic_payment_ideal));
                textView.setText(R.string.ideal);
                break;
            default:
                break;
        }

    }

    static {
        new androidx.collection.LruCache<Object, Object>(10);
    }
}
