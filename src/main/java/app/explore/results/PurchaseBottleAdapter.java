/*
 * Supplies BottleAdapterBase with purchase data from a list of PurchaseItem, so each slot shows a
 * purchase's bottle image and bottle count. Tapping a bottle opens AddToCartHelper for that
 * vintage with the order-history tracking source. The image URI and count come from
 * OrderHistoryUtils, and the vintage comes from the item's own field.
 */
package app.explore.results;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.jsonModels.PurchaseItem;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.orders.OrderHistoryUtils;

import java.util.List;

public class PurchaseBottleAdapter extends BottleAdapterBase {

    /**
     * Read on every call, so getPurchaseCount always reports the list's current size.
     */
    public final List<PurchaseItem> purchaseItems;

    public PurchaseBottleAdapter(Context context, List<PurchaseItem> purchaseItems) {
        super(context);
        this.purchaseItems = purchaseItems;
    }

    @Override
    public Uri getImageUri(int position) {
        return OrderHistoryUtils.getBottleImageUri(purchaseItems.get(position));
    }

    @Override
    public int getBottleCount(int position) {
        return OrderHistoryUtils.getBottleCount(purchaseItems.get(position));
    }

    @Override
    public boolean isCountShown(int position) {
        // Always true, so the base class never shows the unavailable marker for purchases.
        return true;
    }

    @Override
    public VintageBackend getVintage(int position) {
        return purchaseItems.get(position).vintage;
    }

    @Override
    public int getPurchaseCount() {
        return purchaseItems.size();
    }

    @Override
    public void onBindViewHolder(final BottleViewHolder holder, int position) {
        // The base bind runs first. The listener is replaced on each bind and reads the holder's
        // position only when tapped, so a moved item opens its current purchase.
        super.onBindViewHolder(holder, position);
        holder.bottleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                PurchaseItem purchaseItem = purchaseItems.get(adapterPosition);
                Context context = PurchaseBottleAdapter.this.context;
                // Only an Activity context opens the helper, and items without a vintage do
                // nothing on tap.
                if (context instanceof Activity) {
                    if (purchaseItem.vintage != null) {
                        FragmentActivity activity = (FragmentActivity) context;
                        AddToCartHelper helper = new AddToCartHelper(activity);
                        helper.setVintageId(purchaseItem.vintage.getId());
                        // The tapped ImageView is handed to the helper as bottleImage.
                        helper.bottleImage = holder.bottleImageView;
                        helper.trackingSource = TrackingSource.ORDER_HISTORY;
                        helper.start();
                    }
                }
            }
        });
    }
}
