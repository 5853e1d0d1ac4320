/*
 * Handles the two taps of a band card. openVintage hands the vintage id, bottle image and tracking
 * source to an AddToCartHelper and starts it, then tells the market callback. openBuy reloads the
 * vintage from the local database, turns its stored market price into a checkout price and opens
 * the quantity picker sheet with it.
 */
package app.ui.navigation;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.jsonModels.CheckoutPrice;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.AnalyticsPage;
import app.account.helpers.TrackingSource;
import app.db.WineDatabaseHelper;
import app.filter2.QuantityPickerSheet;
import app.helpers.CommonHelpers;
import app.orders.MarketChangeCallback;

/**
 * The classic band card's two taps: the card opens the wine page, its buy button the quantity
 * picker for the stored market price.
 */
public class NetworkUtils {

    public static void openVintage(ImageView bottle, FragmentActivity activity, VintageBackend vintage, TrackingSource source, MarketChangeCallback callbacks, View clicked) {
        AddToCartHelper helper = new AddToCartHelper(activity);
        helper.setVintageId(vintage.getId());
        helper.bottleImage = bottle;
        // The bottle is passed as the shared view only when its tag is Boolean TRUE; any other
        // tag, including null, sends no shared view.
        helper.sharedView = Boolean.TRUE.equals(bottle.getTag()) ? bottle : null;
        helper.trackingSource = source;
        helper.start();
        if (callbacks != null) {
            callbacks.onMarketChanged();
        }
    }

    public static void openBuy(VintageBackend vintageBackend, TrackingSource source, FragmentManager fragmentManager, View clicked) {
        // The backend vintage is swapped for its stored row, whose price availability carries the
        // market price and the currency.
        Vintage vintage = (Vintage) CommonHelpers.loadById(vintageBackend, WineDatabaseHelper.getVintageDao());
        PriceAvailability priceAvailability = vintage.getPriceAvailability();
        CheckoutPrice checkoutPrice = null;
        // Without price availability or a market price, the sheet opens with a null checkout
        // price.
        if (priceAvailability != null && priceAvailability.getMarketPrice() != null) {
            checkoutPrice = new CheckoutPrice();
            // A null market price id becomes 0.
            checkoutPrice.id = priceAvailability.getMarketPrice().getId() != null ? priceAvailability.getMarketPrice().getId() : 0;
            checkoutPrice.amount = priceAvailability.getMarketPrice().getAmount();
            checkoutPrice.currency = priceAvailability.getCurrency();
        }
        QuantityPickerSheet sheet = QuantityPickerSheet.newInstance(checkoutPrice, vintage.getId(), vintage.getId(), null, AnalyticsPage.WE_RESULT.label, source);
        sheet.show(fragmentManager, sheet.getTag());
    }
}
