// Stand-in for the RecyclerView multiple-view-types adapter library (DataBindAdapter): an adapter
// whose rows come from several binders (DataBinder).
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataBindAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** The binder that shows rows of this view type. */
    public abstract DataBinder getDataBinder(int viewType);

    /** The binder-local index of an adapter position. */
    public abstract int getBinderPosition(int position);

    /** The adapter position of a binder's row. */
    public abstract int getPosition(DataBinder binder, int binderPosition);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return getDataBinder(viewType).newViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getDataBinder(holder.getItemViewType()).bindViewHolder(holder, getBinderPosition(position));
    }

    /** notifyItemRangeInserted for count rows of a binder from binderPosition on. */
    public void notifyBinderItemRangeInserted(DataBinder binder, int binderPosition, int count) {
        notifyItemRangeInserted(getPosition(binder, binderPosition), count);
    }
}
