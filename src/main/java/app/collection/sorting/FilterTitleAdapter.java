/*
 * Supplies the filter section title rows: the row count is the size of titles, each holder
 * inflates the filter_title layout and keeps its text view, and binding writes the string at the
 * row's index into that view.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

public class FilterTitleAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * Filled by the SortAndFilterAdapter constructor with one formatted title per filter section;
     * binding reads it by index, so an index at or past its size throws.
     */
    public List<String> titles = new ArrayList<>();

    public FilterTitleAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new FilterTitleAdapter.FilterTitleViewHolder(parent);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterTitleAdapter.FilterTitleViewHolder filterTitleViewHolder = (FilterTitleAdapter.FilterTitleViewHolder) holder;
        String title = titles.get(position);
        filterTitleViewHolder.titleView.setText(title);
    }

    public static class FilterTitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public FilterTitleViewHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.filter_title, parent, false));
            titleView = (TextView) itemView.findViewById(R.id.filter_title);

        }
    }
}
