/*
 * Counts down to an offer's expiry and writes the time left into three value/unit pairs of text
 * views, then hides the expiry container when time runs out. Below one day the pairs show hours,
 * minutes and seconds; from one day up they show days, hours and minutes. UI updates run inside
 * try blocks that report any exception to Crashlytics instead of letting it escape the timer
 * callback.
 */
package app.mylog.adapters;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import app.helpers.CommonHelpers;

import com.crashlytics.android.Crashlytics;

import soltator.web.app.R;

public class OfferCountdownTimer extends CountDownTimer {
    public final TextView firstValueText;

    public final TextView secondValueText;

    public final TextView thirdValueText;

    public final TextView firstUnitText;

    public final TextView secondUnitText;

    public final TextView thirdUnitText;

    public final View expiryContainer;

    public OfferCountdownTimer(WinePageBuyingAdapter winePageBuyingAdapter, long millisInFuture, long countDownInterval, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        super(millisInFuture, countDownInterval);
        this.firstValueText = textView;
        this.secondValueText = textView2;
        this.thirdValueText = textView3;
        this.firstUnitText = textView4;
        this.secondUnitText = textView5;
        this.thirdUnitText = textView6;
        this.expiryContainer = view;
    }

    // Pads single-digit values with a leading zero.
    public final String convertCounterValue(long value) {
        // Only 0 through 9 get the zero: 7 gives "07", 42 gives "42", and negatives come back
        // unpadded.
        if (value < 0 || value >= 10) {
            return Long.toString(value);
        }
        return CommonHelpers.concatWithLong("0", value);
    }

    @Override
    public void onFinish() {
        try {
            this.expiryContainer.setVisibility(View.GONE);
        } catch (Exception e2) {
            Crashlytics.logException(e2);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Each unit comes from the truncated total and is reduced with % only for display.
            // Example: 93,784,000 ms gives 93,784 s, 1,563 min, 26 h and 1 day, shown as 01 day,
            // 02 h, 03 min.
            long seconds = millisUntilFinished / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            if (days < 1) {
                this.firstValueText.setText(convertCounterValue(hours % 24));
                this.secondValueText.setText(convertCounterValue(minutes % 60));
                this.thirdValueText.setText(convertCounterValue(seconds % 60));
                // Here hours is already below 24, so only exactly one hour takes the singular
                // unit.
                if (hours == 1) {
                    this.firstUnitText.setText(R.string.wine_page_offer_expiry_time_unit_hour);
                } else {
                    this.firstUnitText.setText(R.string.wine_page_offer_expiry_time_unit_hours);
                }
                this.secondUnitText.setText(R.string.wine_page_offer_expiry_time_unit_min);
                this.thirdUnitText.setText(R.string.wine_page_offer_expiry_time_unit_sec);
            } else {
                this.firstValueText.setText(convertCounterValue(days));
                this.secondValueText.setText(convertCounterValue(hours % 24));
                this.thirdValueText.setText(convertCounterValue(minutes % 60));
                if (days == 1) {
                    this.firstUnitText.setText(R.string.wine_page_offer_expiry_time_unit_day);
                } else {
                    this.firstUnitText.setText(R.string.wine_page_offer_expiry_time_unit_days);
                }
                // In the day layout the second and third slots always use the singular hour and
                // minute units, whatever their values.
                this.secondUnitText.setText(R.string.wine_page_offer_expiry_time_unit_hour);
                this.thirdUnitText.setText(R.string.wine_page_offer_expiry_time_unit_min);
            }
        } catch (Exception e2) {
            Crashlytics.logException(e2);
        }
    }
}
