/*
 * Contributes exactly one footer row, inflated from a fixed layout, to a multi-view-type
 * RecyclerView adapter. The row carries no data and no click handling, so binding only casts the
 * holder.
 */
package app.places.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class PoweredByFoursquareAdapter  extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    public PoweredByFoursquareAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new PoweredByFoursquareHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PoweredByFoursquareHolder footerHolder = (PoweredByFoursquareHolder) holder;
    }

    public class PoweredByFoursquareHolder extends RecyclerView.ViewHolder {

        public PoweredByFoursquareHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.powered_by_four_square_footer, parent, false));
        }
    }
}
