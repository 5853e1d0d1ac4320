/*
 * Opens the quantity picker sheet for one merchant offer when a buy button on the wine page is
 * tapped. The adapter, price availability, vintage, checkout price, merchant and user vintage are
 * captured at construction and read only at click time. The adapter's host supplies the change
 * source and the fragment manager that shows the sheet.
 */
package app.mylog.adapters;

import android.net.Uri;
import android.view.View;

import com.android.vivino.activities.VintageDetailsActivity;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import app.account.helpers.AnalyticsPage;
import app.account.helpers.UserVintageRepository;
import app.filter2.QuantityPickerSheet;

public class BuyButtonClickListener implements View.OnClickListener {
    public final WinePageBuyingAdapter adapter;

    public final PriceAvailabilityBackend priceAvailability;

    public final Vintage vintage;

    public final CheckoutPrice checkoutPrice;

    public final MerchantBackend merchant;

    public final UserVintage userVintage;

    public BuyButtonClickListener(WinePageBuyingAdapter winePageBuyingAdapter, PriceAvailabilityBackend priceAvailabilityBackend, Vintage vintage, CheckoutPrice checkoutPrice, MerchantBackend merchantBackend, UserVintage userVintage) {
        this.adapter = winePageBuyingAdapter;
        this.priceAvailability = priceAvailabilityBackend;
        this.vintage = vintage;
        this.checkoutPrice = checkoutPrice;
        this.merchant = merchantBackend;
        this.userVintage = userVintage;
    }

    @Override
    public void onClick(View view) {
        long vintageId;
        PriceAvailabilityBackend priceAvailabilityBackend = this.priceAvailability;
        PriceAvailabilityBackend.MyVintage myVintage;
        // Prefers the vintage id from the price availability record. It falls back to this
        // listener's own vintage when the record or its nested vintage is null. The own vintage id
        // is still passed separately as the next argument.
        if (priceAvailabilityBackend != null && (myVintage = priceAvailabilityBackend.vintage) != null) {
            vintageId = myVintage.id;
        } else {
            vintageId = this.vintage.getId();
        }
        // The host must be a VintageDetailsActivity, or this cast throws ClassCastException.
        QuantityPickerSheet newInstance = QuantityPickerSheet.newInstance(this.checkoutPrice, vintageId, this.vintage.getId(), Long.valueOf(this.merchant.getId()), AnalyticsPage.WINE_PAGE_BUY.label, ((VintageDetailsActivity) this.adapter.host).changeSource);
        String str = null;
        UserVintage userVintage = this.userVintage;
        // The cart message stays null unless a user vintage exists and the repository returns an
        // image URI for it.
        if (userVintage != null) {
            Uri uri = UserVintageRepository.getImageUri(userVintage);
            if (uri != null) {
                str = uri.toString();
            }
        }
        newInstance.cartMessage = str;
        newInstance.show(this.adapter.host.getActivity2().getSupportFragmentManager(), newInstance.getTag());
    }
}
