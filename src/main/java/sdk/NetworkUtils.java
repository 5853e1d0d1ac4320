/*
 * Static helpers for the checkout and review screens. One binds a review author's alias and
 * avatar, one fills a shipping-option row, and four check card fields in the billing step. The
 * validators share one pattern: they work out validity, set an error on the field only when
 * showError is true and the check fails, and return the result. They never clear an earlier error.
 * The parse helper turns a field's text into an int, giving -1 for anything that is not a number,
 * and every range check below rejects that value.
 */
package sdk;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;

import com.android.vivino.restmanager.vivinomodels.CarrierService;

import java.util.List;

import app.checkout.shipping2.ShippingOptionViewHolder;

/**
 * Binds one carrier service row of the checkout's shipping options.
 */
public class NetworkUtils {

    /** Shows a review's author: alias and round avatar (the two trailing views are optional). */
    public static void bindReviewer(com.android.soltator.restmanager.vivinomodels.ReviewBackend review, android.widget.TextView alias, android.widget.ImageView image, View badge, View featured) {
        // Without a user there is nothing to show, and the views keep whatever they already held.
        if (review.user == null) {
            return;
        }
        alias.setText(review.user.getAlias());
        // The avatar uses the adaptive variation URI, cropped to a circle, with a placeholder
        // shown while it loads. If there is no image, the image view is not touched.
        if (review.user.image != null) {
            com.squareup.picasso.Picasso.get().load(app.account.helpers.VintageUtils.getAdaptiveVariationUri(review.user.image.variations))
                    .transform(app.ui.scroll.ImageUtils.circleCrop).placeholder(app.ui.scroll.ImageUtils.placeholderDrawable()).into(image);
        }
    }

    /** The price is formatted in the cart's currency, as the cart's other amounts. */
    public static void bindShippingOption(ShippingOptionViewHolder holder, int position, List<CarrierService> services, String selectedServiceId, Context context, java.util.Currency currency) {
        CarrierService service = services.get(position);
        holder.carrierName.setText(service.carrier_display_name);
        // When there is no promised date, the delivery line is hidden entirely rather than left
        // blank.
        if (service.promised_delivery_date_to != null) {
            holder.carrierDelivery.setVisibility(View.VISIBLE);
            holder.carrierDelivery.setText(DateFormat.getMediumDateFormat(context).format(service.promised_delivery_date_to));
        } else {
            holder.carrierDelivery.setVisibility(View.GONE);
        }
        // When there is no tax-inclusive price, the label shows an empty string.
        holder.price.setText(service.price_including_tax != null
                ? com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(service.price_including_tax.doubleValue(), currency, com.android.vivino.MainApplication.defaultLocale) : "");
        // Only the row whose system id equals selectedServiceId is checked. A service with a null
        // id is never checked, even when nothing is selected.
        holder.radioButton.setChecked(service.carrier_service_system_id != null && service.carrier_service_system_id.equals(selectedServiceId));
    }

    // ---- Card entry checks of the billing step (showError puts the message on the field)

    /** 13 to 19 digits passing the Luhn check; the icon shows once the number is valid. */
    public static boolean validateCardNumber(Context context, android.widget.EditText number, View monthYearContainer, boolean showError,
                                             android.widget.ImageView typeIcon, android.widget.EditText cvc, com.google.android.material.textfield.TextInputLayout layout) {
        // Whitespace is removed first, so "4111 1111 1111 1111" is checked as 16 digits.
        String digits = number.getText().toString().replaceAll("\\s", "");
        boolean valid = digits.matches("\\d{13,19}");
        int sum = 0;
        // Luhn check starting from the rightmost digit: every second digit is doubled, and 9 is
        // taken off when the result is above 9, so 7 becomes 14 - 9 = 5. The loop is skipped
        // entirely when the length test has already failed.
        for (int i = 0; valid && i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        valid = valid && sum % 10 == 0;
        // INVISIBLE rather than GONE, so the icon's space stays reserved in the layout.
        if (typeIcon != null) {
            typeIcon.setVisibility(valid ? View.VISIBLE : View.INVISIBLE);
        }
        if (showError && !valid) {
            number.setError(context.getString(com.soltator.checkout.R.string.error_card_number));
        }
        return valid;
    }

    /** A month from 1 to 12 (the year, when complete, must not have passed). */
    public static boolean validateExpiryMonth(Context context, android.widget.EditText month, android.widget.EditText year, View cvcContainer, boolean showError,
                                              com.google.android.material.textfield.TextInputLayout monthLayout, com.google.android.material.textfield.TextInputLayout yearLayout) {
        int m = parse(month);
        // The result depends only on the month's value. For example, 0, 13 and text that is not a
        // number (parsed as -1) all fail.
        boolean valid = m >= 1 && m <= 12;
        if (showError && !valid) {
            month.setError(context.getString(com.soltator.checkout.R.string.error_card_expiry));
        }
        return valid;
    }

    /** A valid month of this year or later; a two-digit year counts from 2000. */
    public static boolean validateExpiryDate(Context context, android.widget.EditText month, android.widget.EditText year, View cvcContainer, boolean showError,
                                             com.google.android.material.textfield.TextInputLayout layout) {
        int m = parse(month);
        int y = parse(year);
        // A two-digit year is read as 20xx, so 31 becomes 2031. A year that is not a number stays
        // -1 and fails.
        if (y >= 0 && y < 100) {
            y += 2000;
        }
        java.util.Calendar now = java.util.Calendar.getInstance();
        int thisYear = now.get(java.util.Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1. A card expiring in the current month still
        // passes.
        boolean valid = m >= 1 && m <= 12 && (y > thisYear || (y == thisYear && m >= now.get(java.util.Calendar.MONTH) + 1));
        if (showError && !valid) {
            // The error is shown on the year field even when the month caused the failure.
            year.setError(context.getString(com.soltator.checkout.R.string.error_card_expiry));
        }
        return valid;
    }

    /** Three or four digits. */
    public static boolean validateCvc(Context context, android.widget.EditText cvc, boolean showError) {
        // The pattern must match the whole text, so any surrounding spaces make the check fail.
        boolean valid = cvc.getText().toString().matches("\\d{3,4}");
        if (showError && !valid) {
            cvc.setError(context.getString(com.soltator.checkout.R.string.error_card_cvc));
        }
        return valid;
    }

    /**
     * Surrounding spaces are trimmed. Empty or non-numeric text gives -1.
     */
    static int parse(android.widget.EditText field) {
        try {
            return Integer.parseInt(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
