/*
 * Forwards a tap on the online-shop footer by casting the adapter's listener to
 * WineAddPlaceAdapter and calling openAddOnlineShop. Any other listener type throws
 * ClassCastException.
 */
package app.places.list;

import android.view.View;

public class OnlineShopClickListener implements View.OnClickListener{
    public final AddOnlineShopFooterAdapter adapter;

    public OnlineShopClickListener(AddOnlineShopFooterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        WineAddPlaceAdapter listener = (WineAddPlaceAdapter)adapter.listener;
        listener.openAddOnlineShop();
    }
}
