/*
 * Opens ShoppingCartActivity for the captured cart when clicked, using the adapter host's activity
 * both as the intent's context and to start it.
 */
package app.mylog.adapters;

import android.content.Intent;
import android.view.View;

import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.soltator.android.marketsection.activities.ShoppingCartActivity;

public class ShoppingCartClickListener implements View.OnClickListener {
    public final WinePageBuyingAdapter adapter;

    public final CartBackend cart;

    public ShoppingCartClickListener(WinePageBuyingAdapter winePageBuyingAdapter, CartBackend cartBackend) {
        this.adapter = winePageBuyingAdapter;
        this.cart = cartBackend;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.host.getActivity2(), ShoppingCartActivity.class);
        // The cart id travels under the ARG_SHOPPING_CART_ID extra key, so the receiving side has
        // to read that same key.
        intent.putExtra("ARG_SHOPPING_CART_ID", this.cart.id);
        this.adapter.host.getActivity2().startActivity(intent);
    }
}
