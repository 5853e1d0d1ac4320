/*
 * Supplies separator rows as one section of a multi-view-type RecyclerView adapter. Each row shows
 * the text of a string resource id kept in items.
 */
package app.places.list;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helpers.CommonHelpers;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public class PlacesSeparatorAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * Each value is passed to TextView.setText(int), so it must be a string resource id, or
     * binding throws Resources.NotFoundException.
     */
    public List<Integer> items = new ArrayList<>();
    public PlacesSeparatorAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SeparatorHolder sHolder = (SeparatorHolder)holder;
        int item = items.get(position);
        sHolder.label.setText(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * position must lie in 0..items.size(), or List.add throws IndexOutOfBoundsException.
     */
    public void insertItem(int position, int item) {
        items.add(position, item);
        // The RecyclerView sees the combined list, so the local position is mapped through
        // sectionAdapter.getPosition before notifying.
        sectionAdapter.notifyItemInserted(sectionAdapter.getPosition(this, position));
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new SeparatorHolder(parent);
    }

    public static class SeparatorHolder extends RecyclerView.ViewHolder {
        public final TextView label;
        public SeparatorHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.places_list_seperator, parent, false));
            label = itemView.findViewById(R.id.txtListSeparator);
        }
    }
}
