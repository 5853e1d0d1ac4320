/*
 * Shows placeholder rows whose text comes from string resource ids kept in items. addItem appends
 * an id and calls notifyDataSetChanged so the list redraws, and bindViewHolder sets that id on the
 * text view of the inflated filter_empty_item layout.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

public class EmptyFilterAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    public List<Integer> items = new ArrayList<>();

    public EmptyFilterAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext) {
        super(baseContext);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmptyViewHolder filterViewHolder = (EmptyViewHolder) holder;
        // Each entry is a string resource id, so setText(int) resolves it to text instead of
        // printing the number.
        int strPos = items.get(position);
        filterViewHolder.textView.setText(strPos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * pos is stored as given, so adding the same id twice shows two rows.
     */
    public void addItem(int pos) {
        items.add(pos);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new EmptyFilterAdapter.EmptyViewHolder(parent);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public EmptyViewHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.filter_empty_item, parent, false));
            textView = itemView.findViewById(R.id.text_view_empty_filter);
        }
    }
}
