package com.soltator.checkout;

import com.soltator.android.activities.BaseActivity;

import java.io.Serializable;

/**
 * The card and billing address step of checkout (extra ARG_BILLING_STATE carries a stored card).
 */
public class BillingBaseActivity extends BaseActivity {

    /** The card the user chose or has on file, handed from screen to screen. */
    public static class BillingState implements Serializable {
        public final CardSummary cardSummary;

        public BillingState(CardSummary cardSummary) {
            this.cardSummary = cardSummary;
        }
    }

    /** A stored card as the prefill describes it; number is what the payment row shows. */
    public static class CardSummary implements Serializable {
        public final String last4;
        public final int expMonth;
        public final int expYear;
        public final String brand;
        public final String number;

        public CardSummary(String last4, int expMonth, int expYear, String brand) {
            this.last4 = last4;
            this.expMonth = expMonth;
            this.expYear = expYear;
            this.brand = brand;
            this.number = "•••• " + last4;
        }
    }
}
