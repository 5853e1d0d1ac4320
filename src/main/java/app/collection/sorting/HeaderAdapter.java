/*
 * Renders section title rows from a list of string resource ids. getItemCount reports one row per
 * entry in titles, and bindViewHolder sets the id at that position on the sort_filter_title text
 * view.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

public class HeaderAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * Entries are string resource ids that callers fill in directly; nothing in this class
     * notifies the adapter when the list changes.
     */
    public List<Integer> titles = new ArrayList<>();

    public HeaderAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext) {
        super(baseContext);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SortViewHolder sortViewHolder = (SortViewHolder) holder;
        int titleId = titles.get(position);
        // setText(int) resolves the resource id to its string.
        sortViewHolder.titleText.setText(titleId);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new SortViewHolder(parent);
    }

    public static class SortViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleText;

        public SortViewHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.sort_filter_title, parent, false));
            titleText = itemView.findViewById(R.id.sort_filter_title);
        }
    }
}
