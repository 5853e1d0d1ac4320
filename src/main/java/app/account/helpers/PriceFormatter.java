/*
 * Writes a formatted price across three text views, putting the currency symbol left or right of
 * the amount. The three public setters adapt different price models to setPriceText. It also
 * builds Picasso transformations, grey background then rounded corners, which are kept in one
 * shared list.
 */
package app.account.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.views.TextUtils;
import com.soltator.android.views.R;

import androidx.core.content.ContextCompat;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public class PriceFormatter {

    public static Transformation roundedTransform;
    public static Transformation greyBackgroundTransform;

    static {
        RoundedTransformationBuilder options = new RoundedTransformationBuilder();

        // Gives 4 dp corners and a 0.65 dp border.
        options.cornerRadiusDp(4f);
        options.borderWidthDp(0.65f);
        options.borderColor(android.R.color.transparent);

        roundedTransform = options.build();

        greyBackgroundTransform = new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                // Draws the source onto an opaque RGB_565 bitmap filled light grey, so transparent
                // areas show grey.
                Bitmap b = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.RGB_565);
                b.eraseColor(ContextCompat.getColor(MainApplication.instance2, R.color.light_light_grey));
                Canvas c = new Canvas(b);
                c.drawBitmap(source, new Matrix(), null);

                // The source is recycled because a new bitmap is returned in its place.
                source.recycle();
                return b;
            }

            @Override
            public String key() {
                // Picasso uses this key to tell cached results of this transformation apart.
                return "grey_background";
            }
        };
    }

    public static List<Transformation> getTransformations() {
        // The list is filled on the first call, grey before rounded, and the same list instance is
        // returned every time.
        if (transformations.isEmpty()) {
            transformations.add(greyBackgroundTransform);
            transformations.add(roundedTransform);
        }

        return transformations;
    }

    public static final List<Transformation> transformations = new ArrayList<>();


    public static void setCheckoutPriceText(TextView currencyLeft, TextView price, TextView currencyRight, CheckoutPrice checkoutPrice) {
        setPriceText(currencyLeft, price, currencyRight, checkoutPrice.amount, checkoutPrice.currency);
    }

    public static void setAvailabilityPriceText(TextView currencyLeft, TextView price, TextView currencyRight, PriceAvailability priceAvailability) {
        // The amount comes from CheckoutPriceMapper.getMarketPriceAmount, and the currency from
        // the availability itself.
        float result = CheckoutPriceMapper.getMarketPriceAmount(priceAvailability);

        setPriceText(currencyLeft, price, currencyRight, result, priceAvailability.getCurrency());
    }

    public static void setResponsePriceText(TextView currencyLeft, TextView price, TextView currencyRight, PriceAvailabilityResponse.Price checkoutPrice) {
        setPriceText(currencyLeft, price, currencyRight, checkoutPrice.amount, checkoutPrice.currency);
    }

    public static void setPriceText(TextView currencyLeft, TextView price, TextView currencyRight, float amount, Currency currency) {
        String priceText = TextUtils.avgPriceFormatter(amount, currency, MainApplication.defaultLocale);

        if (currency != null) {
            String symbol = currency.getCurrencyCode();

            String originalPriceText = priceText;

            // Both the currency code and the locale symbol are stripped, so the price view holds
            // only the number.
            originalPriceText = originalPriceText.replace(symbol, "");
            originalPriceText = originalPriceText.replace(currency.getSymbol(MainApplication.defaultLocale), "");
            String currencySymbol = currency.getSymbol(MainApplication.defaultLocale);
            // Text starting with a digit puts the symbol on the right; otherwise it goes on the
            // left. If the formatted text were "$12", "$" would go left and "12" into price. Only
            // one side is set here; the other keeps whatever text it had.
            if (priceText.length() > 0 && Character.isDigit(priceText.charAt(0))) {
                currencyRight.setText(currencySymbol);
            }else
                currencyLeft.setText(currencySymbol);
            price.setText(originalPriceText);
        }else{
            // With no currency, both symbol views are cleared and the formatted text is shown as
            // is.
            currencyLeft.setText("");
            currencyRight.setText("");
            price.setText(priceText);
        }
    }
}
