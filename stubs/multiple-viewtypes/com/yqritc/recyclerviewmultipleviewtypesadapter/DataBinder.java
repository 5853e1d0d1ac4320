// Stand-in for the RecyclerView multiple-view-types adapter library (DataBinder): one kind of row
// of a DataBindAdapter.
package com.yqritc.recyclerviewmultipleviewtypesadapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DataBinder<T extends RecyclerView.ViewHolder> {
    public final DataBindAdapter sectionAdapter;
    /** The owning adapter (the same as sectionAdapter; the code names it both ways). */
    public final DataBindAdapter a_4;

    public DataBinder(DataBindAdapter dataBindAdapter) {
        this.sectionAdapter = dataBindAdapter;
        this.a_4 = dataBindAdapter;
    }

    public abstract T a(ViewGroup parent);

    public abstract void a(T holder, int position);

    /** Number of rows this binder shows. */
    public abstract int b();

    /** Shows this binder's row again (notifyItemChanged at the row's adapter position). */
    public final void a(int binderPosition) {
        sectionAdapter.notifyItemChanged(sectionAdapter.getPosition(this, binderPosition));
    }

    /** notifyItemRemoved for this binder's row that was at binderPosition. */
    public final void c(int binderPosition) {
        sectionAdapter.notifyItemRemoved(sectionAdapter.getPosition(this, binderPosition));
    }

    /** notifyDataSetChanged on the owning adapter. */
    public final void c() {
        sectionAdapter.notifyDataSetChanged();
    }
}
