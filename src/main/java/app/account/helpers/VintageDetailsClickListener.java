/*
 * Opens the vintage detail screen when a cart item view is tapped. The intent carries the item's
 * vintage id and the cart's merchant id as extras. The activity, cart item and cart are fixed at
 * construction and read on each click.
 */
package app.account.helpers;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;

public final class VintageDetailsClickListener implements View.OnClickListener {

    public final FragmentActivity activity;
    public final CartItemBackend cartItem;
    public final CartBackend cart;

    public VintageDetailsClickListener(final FragmentActivity activity, final CartItemBackend cartItem, final CartBackend cart) {
        this.activity = activity;
        this.cartItem = cartItem;
        this.cart = cart;
    }

    @Override
    public void onClick(final View view) {
        Intent intent = new Intent();
        String vintageDetailClass = "com.android.vivino.activities.VintageDetailsActivity";
        // The target activity is named by a class-name string, so this code needs no compile-time
        // reference to that class.
        intent.setClassName(activity.getApplicationContext(), vintageDetailClass);
        intent.putExtra("VINTAGE_ID", cartItem.vintage.getId());
        intent.putExtra("merchant_id", cart.merchant_id);
        activity.startActivity(intent);
    }
}
