/*
 * Supplies one fixed row as a section of a multi-view-type RecyclerView adapter. The row inflates
 * the add-online-shop footer layout. On tap it hands control through OnlineShopClickListener to
 * the listener given at construction.
 */
package app.places.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class AddOnlineShopFooterAdapter  extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * OnlineShopClickListener casts this to WineAddPlaceAdapter, so a listener of any other type
     * throws ClassCastException on tap.
     */
    public AddOnlineShopListener listener;

    public AddOnlineShopFooterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, AddOnlineShopListener listener) {
        super(baseAdapter);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new AddOnlineShopFooterHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddOnlineShopFooterHolder footerHolder = (AddOnlineShopFooterHolder) holder;
        // A fresh click listener is set on every bind, replacing whatever a recycled row carried.
        footerHolder.itemView.setOnClickListener(new OnlineShopClickListener(this));
    }

    public class AddOnlineShopFooterHolder extends RecyclerView.ViewHolder {

        public AddOnlineShopFooterHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.add_online_shop_footer, parent, false));
        }
    }

    /**
     * It declares no methods, so behaviour is reached only through the cast in
     * OnlineShopClickListener.
     */
    public interface AddOnlineShopListener {

    }
}
