/*
 * A Section with exactly one row that hosts a nested grid. The constructor builds the inner
 * app.filter.adapter.PopularSearchAdapter from the searches and the screen. onCreateViewHolder
 * inflates the container, sets its header and attaches that inner adapter, and refreshItems later
 * asks the grid to rebind. The outer section binds nothing per position because all of its content
 * lives in the inner grid.
 */
package app.modules.explorer.filter.section;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.adapter.SearchSource;
import app.modules.explorer.filter.data.PopularSearch;
import app.section.BaseContext;
import app.section.Section;

import com.soltator.android.garvodex.R;

import java.util.List;

/**
 * The explorer's "popular searches" row: a header over the grid of ready-made searches.
 */
public class PopularSearchAdapter extends Section {
    public final app.filter.adapter.PopularSearchAdapter gridAdapter;

    public PopularSearchAdapter(BaseContext context, List<PopularSearch> items, SearchSource.Screen screen) {
        super(context);
        // The screen is mapped to a PopularSearchSource by constant name, so valueOf throws
        // IllegalArgumentException if PopularSearchSource has no constant with exactly the
        // screen's name. The third argument is passed as null.
        gridAdapter = new app.filter.adapter.PopularSearchAdapter(items,
                app.filter.adapter.PopularSearchAdapter.PopularSearchSource.valueOf(screen.name()), null);
    }

    /** Binds the searches again, e.g. after the price range changed. */
    public void refreshItems() {
        // Only the inner grid is notified; the outer row and its header stay as they were created.
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always a single row, because the whole grid sits inside it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to wrap
        // the inflated container.
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_search_container, parent, false)) {
        };
        ((TextView) holder.itemView.findViewById(R.id.header)).setText(R.string.popular_searches);
        RecyclerView list = holder.itemView.findViewById(R.id.recycler_view);
        // Nested scrolling is turned off so the inner grid does not take scroll gestures away from
        // the outer list it sits in.
        list.setNestedScrollingEnabled(false);
        // The same gridAdapter instance is attached every time a holder is created, so
        // refreshItems reaches whichever list currently shows it.
        list.setAdapter(gridAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
