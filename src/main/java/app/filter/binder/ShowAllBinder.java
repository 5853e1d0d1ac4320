/*
 * Shows one "show all" row until it is hidden and runs the click listener its owner assigns. In
 * SortFilterAdapter, that listener expands the matching list and removes this row.
 */
package app.filter.binder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import soltator.web.app.R;

public class ShowAllBinder extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    /**
     * Must be set before the row's view is created, because newViewHolder attaches it at that
     * point.
     */
    public View.OnClickListener clickListener;
    /**
     * Once false, getItemCount returns zero and the row disappears; nothing here sets it back to
     * true.
     */
    public AtomicBoolean visible = new AtomicBoolean(true);

    public ShowAllBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public int getItemCount() {
        return visible.get() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View inflateView = CommonHelpers.inflateView(parent, R.layout.binder_show_all, parent, false);
        ShowAllViewHolder holder = new ShowAllViewHolder(inflateView);
        holder.itemView.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowAllViewHolder showAllHolder = (ShowAllViewHolder) holder;

    }

    public static class ShowAllViewHolder extends RecyclerView.ViewHolder {
        public ShowAllViewHolder(View v) {
            super(v);
        }
    }
}
