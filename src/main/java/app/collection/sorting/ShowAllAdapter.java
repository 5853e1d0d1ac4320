/*
 * Provides the "show all" rows that follow collapsed filter sections. items holds the ViewType of
 * each section that is still collapsed. bindViewHolder attaches to each row a ShowAllClickListener
 * carrying that type and the listener, and that click listener expands the section when the row is
 * tapped. getItemCount follows items, so removing a type drops its row.
 */
package app.collection.sorting;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.helpers.CommonHelpers;
import soltator.web.app.R;

public class ShowAllAdapter extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder {
    /**
     * Each entry names a section whose show-all row is still shown; ShowAllClickListener removes
     * the entry when that row is tapped.
     */
    public List<SortAndFilterAdapter.ViewType> items = new ArrayList<>();
    public final ShowAllListener showAllListener;

    public ShowAllAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, ShowAllListener showAllListener) {
        super(baseContext);
        this.showAllListener = showAllListener;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowAllViewHolder titleViewHolder = (ShowAllViewHolder) holder;
        SortAndFilterAdapter.ViewType filterType = items.get(position);
        // A new listener is set on every bind, so a recycled holder acts for its current filter
        // type.
        titleViewHolder.showAllContainer.setOnClickListener(new ShowAllClickListener(titleViewHolder, showAllListener, filterType));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        return new ShowAllViewHolder(parent);
    }

    public static String getTag() {
        return "j";
    }

    public static class ShowAllViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout showAllContainer;

        public ShowAllViewHolder(ViewGroup parent) {
            super(CommonHelpers.inflateView(parent, R.layout.show_all_filter, parent, false));
            TextView titleText = itemView.findViewById(R.id.show_all_TextView);
            showAllContainer = itemView.findViewById(R.id.show_all_placeholder);
        }
    }

    public interface ShowAllListener {
    }
}
