// Stand-in for the RecyclerView multiple-view-types adapter library (DataBinder): one kind of row
// of a DataBindAdapter.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataBinder<T extends RecyclerView.ViewHolder> {
    /** The owning adapter. */
    public final DataBindAdapter sectionAdapter;

    public DataBinder(DataBindAdapter dataBindAdapter) {
        this.sectionAdapter = dataBindAdapter;
    }

    public abstract T newViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder, int position);

    /** Number of rows this binder shows. */
    public abstract int getItemCount();

    /** Shows this binder's row again (notifyItemChanged at the row's adapter position). */
    public final void notifyBinderItemChanged(int binderPosition) {
        sectionAdapter.notifyItemChanged(sectionAdapter.getPosition(this, binderPosition));
    }

    /** notifyItemRemoved for this binder's row that was at binderPosition. */
    public final void notifyBinderItemRemoved(int binderPosition) {
        sectionAdapter.notifyItemRemoved(sectionAdapter.getPosition(this, binderPosition));
    }

    /** notifyDataSetChanged on the owning adapter. */
    public final void notifyDataSetChanged() {
        sectionAdapter.notifyDataSetChanged();
    }
}
