/*
 * Supplies one fixed row as a section of a multi-view-type RecyclerView adapter. The row inflates
 * the add-place footer layout. On tap it passes control through FooterClickListener to the
 * listener given at construction.
 */
package app.places.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class AddPlaceFooterAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * FooterClickListener casts this to AddPlaceSectionAdapter, so a listener of any other type
     * throws ClassCastException on tap.
     */
    public AddPlaceFooterListener listener;

    public AddPlaceFooterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, AddPlaceFooterListener listener) {
        super(baseAdapter);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new AddPlaceFooterHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AddPlaceFooterHolder footerHolder = (AddPlaceFooterHolder) holder;
        // A fresh click listener is set on every bind, replacing whatever a recycled row carried.
        footerHolder.itemView.setOnClickListener(new FooterClickListener(this));
    }

    public class AddPlaceFooterHolder extends RecyclerView.ViewHolder {

        public AddPlaceFooterHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.add_place_footer, parent, false));
        }
    }

    /**
     * It declares no methods, so behaviour is reached only through the cast in
     * FooterClickListener.
     */
    public interface AddPlaceFooterListener {

    }
}
