/*
 * Renders a single header row showing a fixed title; SortFilterAdapter adds one before each list
 * of filter items.
 */
package app.filter.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import soltator.web.app.R;

public class SectionBinder extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {

    public final String title;

    public SectionBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter, String title) {
        super(baseAdapter);
        this.title = title;
    }

    @Override
    public int getItemCount() {
        // Always exactly one row, the header.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View inflateView = CommonHelpers.inflateView(parent, R.layout.binder_section, parent, false);
        SectionViewHolder holder = new SectionViewHolder(inflateView);
        // The title is set at creation because the single row never changes, which leaves
        // bindViewHolder with nothing to do.
        holder.titleView.setText(title);
        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public SectionViewHolder(View v) {
            super(v);
            // The section layout must give its title view the id android.R.id.text1.
            titleView = v.findViewById(android.R.id.text1);
        }
    }
}
