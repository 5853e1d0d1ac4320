/*
 * Feeds BottleAdapterBase from a merchant cart's item list. It supplies each position's image,
 * bottle count, vintage and count visibility, and the list size as the purchase count. Each bind
 * also makes the bottle image open the add-to-cart flow for that item's vintage, tagged with the
 * CART_OVERVIEW source and this cart's merchantId.
 */
package app.explore.results;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.common.util.UrlUtils;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.VintageUtils;
import app.account.helpers.TrackingSource;

import java.util.List;

public class CartItemAdapter extends BottleAdapterBase {

    /**
     * Held as given; every per-position getter indexes it directly, so positions must stay below
     * items.size().
     */
    public final List<CartItemBackend> items;
    /**
     * Passed to AddToCartHelper on each tap so the flow stays tied to this cart's merchant.
     */
    public final long merchantId;

    public CartItemAdapter(Context context, List<CartItemBackend> items, long merchantId) {
        super(context);
        this.items = items;
        this.merchantId = merchantId;
    }

    public final CartItemBackend getCartItem(int pos) {
        return this.items.get(pos);
    }

    @Override
    public Uri getImageUri(int position) {
        CartItemBackend cartItem = items.get(position);
        // A seen_image URL wins and is passed through UrlUtils.format; without one, the vintage's
        // backend image is used.
        if (cartItem.seen_image != null) {
            return Uri.parse(UrlUtils.format(cartItem.seen_image.toString()));
        } else {
            return VintageUtils.getBackendImageUri(cartItem.vintage);
        }
    }

    @Override
    public int getBottleCount(int position) {
        return items.get(position).bottle_count;
    }

    @Override
    public VintageBackend getVintage(int pos) {
        return items.get(pos).vintage;
    }

    @Override
    public int getPurchaseCount() {
        // A null list counts as zero purchases.
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public boolean isCountShown(int position) {
        // The count shows only for items flagged valid, the same flag CartOverviewAdapter uses to
        // report unavailable wines.
        return items.get(position).valid;
    }

    @Override
    public void onBindViewHolder(BottleViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);

        // The listener is set again on every bind, replacing the one a recycled view had, and
        // reads the position at tap time.
        holder.bottleImageView.setOnClickListener(v -> {
            CartItemBackend cartItemBackend = getCartItem(holder.getAdapterPosition());
            // Nothing happens unless the context is an Activity and the item has a vintage; the
            // helper is built with the context cast to FragmentActivity.
            if (context instanceof Activity && cartItemBackend.vintage != null) {
                AddToCartHelper helper = new AddToCartHelper((FragmentActivity) context);
                helper.setVintageId(cartItemBackend.vintage.getId());
                helper.bottleImage = holder.bottleImageView;
                helper.trackingSource = TrackingSource.CART_OVERVIEW;
                helper.merchantId = merchantId;
                helper.start();
            }
        });
    }
}
