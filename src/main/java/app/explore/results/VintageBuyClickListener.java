/*
 * Starts the add-to-cart flow when an item row's content is tapped. It sets up an AddToCartHelper
 * with the item's vintage id, the row's bottle image view, the section's merchant id when one
 * exists, and the order history tracking source.
 */
package app.explore.results;

import android.view.View;

import androidx.annotation.NonNull;

import com.android.soltator.databasemanager.vivinomodels.Merchant;
import com.android.vivino.jsonModels.PurchaseItem;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.WineCartViewHolder;

public class VintageBuyClickListener implements View.OnClickListener {
    public final CartItemSection section;
    public final PurchaseItem item;
    public final WineCartViewHolder holder;

    public VintageBuyClickListener(@NonNull CartItemSection section,
                                   @NonNull PurchaseItem item,
                                   @NonNull WineCartViewHolder holder) {
        this.section = section;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AddToCartHelper helper = new AddToCartHelper(section.activity);
        // item.vintage is read without a check, because CartItemSection attaches this listener
        // only to items that have a vintage.
        helper.setVintageId(item.vintage.getId());
        helper.bottleImage = holder.wineImage;
        Merchant merchant = section.merchant;
        // A null merchant leaves merchantId null.
        helper.merchantId = merchant != null ? Long.valueOf(merchant.getId()) : null;
        helper.trackingSource = TrackingSource.ORDER_HISTORY;
        helper.start();
    }
}
