/*
 * Opens a quantity picker bottom sheet for one cart item when its view is clicked. The sheet is
 * seeded with the item's price, vintage id, bottle count and the cart's merchant, and the supplied
 * listener is attached to receive the result.
 */
package app.account.helpers;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;

import app.filter2.QuantityPickerSheet;

public final class CartItemEditClickListener implements View.OnClickListener {
    public final CartBackend cartBackend;
    public final CartItemBackend cartItemBackend;
    public final QuantityPickerSheet.QuantityPickerListener updateListener;
    public final FragmentManager fragmentManager;

    public CartItemEditClickListener(CartBackend cartBackend, CartItemBackend cartItemBackend, QuantityPickerSheet.QuantityPickerListener updateListener, FragmentManager fragmentManager) {
        this.cartBackend = cartBackend;
        this.cartItemBackend = cartItemBackend;
        this.updateListener = updateListener;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onClick(View v) {
        // The vintage id fills two arguments, and the page label is the merchant storefront one.
        // cartItemBackend.vintage must be non-null or this throws.
        QuantityPickerSheet sheet = QuantityPickerSheet.newInstance(cartBackend, cartItemBackend, cartItemBackend.price, cartItemBackend.vintage.getId(), cartItemBackend.vintage.getId(), cartBackend.merchant_id, cartItemBackend.bottle_count, AnalyticsPage.MERCHANT_STOREFRONT.label, null);
        // Set after newInstance and before show, so the sheet has its listener when the user picks
        // a quantity.
        sheet.listener = updateListener;
        sheet.show(fragmentManager, sheet.getTag());
    }

}
