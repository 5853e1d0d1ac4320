/*
 * Shows one row in a sectioned list. The row is a container with a header text over an inner
 * RecyclerView, and that inner list displays the PopularSearch items through a nested adapter. The
 * nested adapter is built once in the constructor and attached when the single view holder is
 * created. Because of that, binding has nothing left to do, and refreshItems only tells the nested
 * adapter that its data changed.
 */
package core.app.data.explore.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.modules.explorer.filter.data.PopularSearch;

import com.soltator.android.garvodex.R;

import java.util.List;

import ui.sections.BaseContext;
import ui.sections.Section;

/**
 * The "popular searches" row of a ui.sections list (the checkout landing page): a header over the
 * grid of ready-made searches; a click opens the search (app.filter.adapter.PopularSearchClickListener).
 */
public class PopularSearchAdapter extends Section<RecyclerView.ViewHolder> {
    /**
     * Built once per section and attached to every inner list this section creates, so its data
     * and notifications reach whichever row is showing.
     */
    public final app.filter.adapter.PopularSearchAdapter gridAdapter;

    public PopularSearchAdapter(BaseContext context, List<PopularSearch> items,
                                app.filter.adapter.PopularSearchAdapter.PopularSearchSource source) {
        super(context);
        gridAdapter = new app.filter.adapter.PopularSearchAdapter(items, source, null);
    }

    /** Binds the searches again. */
    public void refreshItems() {
        // Notifies the inner adapter, not this section; the section's own row count stays 1.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole block is a single outer row, whatever the number of searches.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // An anonymous subclass, since RecyclerView.ViewHolder is abstract.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_search_container, parent, false)) {
        };
        ((TextView) holder.itemView.findViewById(R.id.header)).setText(R.string.popular_searches);
        RecyclerView list = holder.itemView.findViewById(R.id.recycler_view);
        // The inner list does not take part in nested scrolling, so it moves with the outer list.
        list.setNestedScrollingEnabled(false);
        list.setAdapter(gridAdapter);
        return holder;
    }

    /**
     * Left empty because the header text and the adapter are already set when the holder is
     * created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
