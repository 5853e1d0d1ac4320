/*
 * Market band that shows a fixed list of popular searches handed in at construction, with no
 * network load. handleError wraps the items in a PopularSearchAdapter with ratings hidden and
 * passes it to the LoadCallback as a PopularSearchItem. onBindViewHolder later takes that item
 * back by position and sets its adapter on the nested list. The header text, and for one source an
 * icon, depend on the search source's position in its enum.
 */
package app.market.band;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.marketsection.R;

import app.filter.adapter.PopularSearchAdapter;
import app.modules.explorer.filter.data.PopularSearch;
import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.market.bands.VintageListAdapter;

import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.util.List;

public class PopularSearchesBinder extends VintageListAdapter {
    /**
     * Passed unchanged to the PopularSearchAdapter built in handleError.
     */
    public List<PopularSearch> items2;
    public PopularSearchAdapter.PopularSearchSource searchType;

    public PopularSearchesBinder(EnumMapBindAdapter context, List<PopularSearch> items, PopularSearchAdapter.PopularSearchSource searchType) {
        super(context);
        items2 = items;
        this.searchType = searchType;
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularSearchViewHolder verticalListHolder = (PopularSearchViewHolder)holder;

        // The cast expects the PopularSearchItem that handleError hands to the load callback.
        PopularSearchItem item = (PopularSearchItem)getItem(position);
        PopularSearchViewHolder.getRecyclerView(verticalListHolder).setAdapter(item.adapter);
        trackBandShown(position);
    }

    @Override public BandType getBandType() {
        return BandType.POPULAR_WINE_EXPLORE_SEARCHES;
    }

    /**
     * Builds the adapter synchronously and always reports success; the third constructor argument
     * is passed as null.
     */
    @Override public synchronized void handleError(LoadCallback callback) {
        PopularSearchAdapter adapter = new PopularSearchAdapter(items2, searchType, null);
        adapter.showRatings = false;

        callback.execute(new PopularSearchItem(adapter));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        PopularSearchViewHolder viewHolder = new PopularSearchViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.popular_search_container, parent, false));
        // The switch uses the ordinal, so it follows the declaration order of
        // PopularSearchSource's constants. Ordinal 3 gets the explorer header with an icon, 2 gets
        // the try-it-out header, and any other gets the generic popular-searches header.
        // Reordering the enum changes which header each source gets.
        switch (searchType.ordinal()) {
            case 3:
                viewHolder.header.setText(com.soltator.android.garvodex.R.string.interesting_wines_to_explore);
                Drawable drawable = AppCompatResources.getDrawable(viewHolder.itemView.getContext(), R.drawable.ic_badge_explorer_36dp);
                // The icon is sized at 36 dp converted to pixels for this screen; for example, at
                // density 2.0 that is 72 px per side. setBounds is needed because
                // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws the drawable
                // with the bounds already set on it.
                int size = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, viewHolder.itemView.getResources().getDisplayMetrics());
                drawable.setBounds(0, 0, size , size);
                viewHolder.header.setCompoundDrawables(drawable, null, null, null);
                // Adds 8 dp of vertical and 16 dp of horizontal padding. The 8 dp value also sets
                // the gap between the icon and the text.
                int padding = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, viewHolder.itemView.getResources().getDisplayMetrics());
                int paddingH = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, viewHolder.itemView.getResources().getDisplayMetrics());
                viewHolder.header.setPadding(paddingH, padding, paddingH, padding);
                viewHolder.header.setCompoundDrawablePadding(padding);
                break;
            case 2:
                viewHolder.header.setText(com.soltator.android.garvodex.R.string.try_it_out_with_these_wines);
                break;
            default:
                viewHolder.header.setText(com.soltator.android.garvodex.R.string.popular_searches);
                break;
        }
        // Nested scrolling is turned off so the inner list does not take scroll gestures from the
        // outer market list.
        PopularSearchViewHolder.getRecyclerView(viewHolder).setNestedScrollingEnabled(false);
        return viewHolder;
    }

    @Override public String getBandName() {
        return "Popular we searches";
    }

    public static class PopularSearchViewHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public RecyclerView recyclerView;

        public PopularSearchViewHolder(View itemView) {
            super(itemView);
            header = (TextView)itemView.findViewById(R.id.header);
            recyclerView = (RecyclerView)itemView.findViewById(R.id.recycler_view);
        }

        public static RecyclerView getRecyclerView(PopularSearchViewHolder viewHolder) {
            return viewHolder.recyclerView;
        }
    }

    /**
     * Carries the adapter built in handleError from the load callback to onBindViewHolder.
     */
    public static class PopularSearchItem {
        public final PopularSearchAdapter adapter;

        public PopularSearchItem(PopularSearchAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
