/*
 * A DataBinder for a RecyclerView with several view types. Each section keeps its own item list
 * and maps its local positions through the shared EnumMapBindAdapter. Subclasses create view
 * holders and name their band type, while newViewHolder and bindViewHolder forward to
 * onCreateViewHolder and onBindViewHolder. The item accessors lock on the instance. The price
 * split works on a vintages list passed in and sends deal ids to DealsLoader and the remaining
 * vintages to ReviewRepository.
 */
package app.market.bands;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.helpers.CommonHelpers;
import app.orders.DealsLoader;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker;
import app.tracking.EventTracker.AnalyticsEvent;

import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import androidx.collection.SparseArrayCompat;


import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This is a generic {@link Section} holding a list of items
 * and implements basic functionality used by all implementations extending this {@link Section}
 * @param <T> type of the items held by this section
 * @param <K> type of the view holder
 */
public abstract class VintageListAdapter<T , K extends RecyclerView.ViewHolder> extends com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder<K> {

    /**
     * Changed in this class only through synchronized methods; 50 is an initial capacity, not a
     * limit.
     */
    public final List<T> items = new ArrayList<>(50);
    /**
     * Tokens already logged by trackBandShown; the set only grows.
     */
    public final Set<Integer> shownBandIds = new HashSet<>();
    /**
     * The host adapter, kept to turn this section's positions into adapter positions when a row is
     * redrawn.
     */
    public com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter adapterHelper;


    public VintageListAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter view) {
        super(view);
        adapterHelper = view;
    }

    public View createItemView(int id, ViewGroup viewGroup) {
        return CommonHelpers.inflateView(viewGroup, id, viewGroup, false);
    }

    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    @Override
    @SuppressWarnings("unchecked")
    public K newViewHolder(ViewGroup parent) {
        // The cast is unchecked, so onCreateViewHolder must return a K. A holder of another type
        // only fails later, with a ClassCastException where it is used as K.
        return (K) onCreateViewHolder(parent);
    }

    @Override
    public void bindViewHolder(K holder, int position) {
        onBindViewHolder(holder, position);
    }

    /**
     * Counts this section's own items, not the host adapter's rows.
     */
    public synchronized int getItemCount() {
        return items.size();
    }

    public synchronized T getItem(int position) {
        return items.get(position);
    }

    /** Redraws one of this band's rows. */
    public void notifyItemChanged(int position) {
        // getPosition turns the section-local position into the host adapter's position. Passing
        // the local position straight through would redraw a row of another section.
        adapterHelper.notifyItemChanged(adapterHelper.getPosition(this, position));
    }

    public synchronized void clearItems() {
        items.clear();
    }

    public void handleError(LoadCallback callback) throws IOException {
        // This default only calls onError; the throws clause lets overriding sections throw
        // IOException.
        callback.onError();
    }

    public synchronized void addItem(T item) {
        items.add(item);
    }

    /**
     * Track that a band was shown. This happens only once per band type and position
     */
    public synchronized void trackBandShown(final int position, final Serializable... extras) {
        // The token packs band type and position into one integer, for example ordinal 3 at
        // position 7 gives 307; positions of 100 or more can collide with the next band type's
        // tokens.
        final int uniqueBandToken = getBandType().ordinal() * 100 + position;
        String logMessage = "trackMarketShowBandEvent: " + uniqueBandToken;

        // The set is never cleared, so each token is logged at most once for the life of this
        // section.
        if (!shownBandIds.contains(uniqueBandToken)) {
            shownBandIds.add(uniqueBandToken);
            // The caller's extras come first, followed by the band type and position pairs.
            EventTracker.logEvent(AnalyticsEvent.MARKET_SHOW_BAND,
                    extras,
                    "Band type", getBandName(),
                    "Position of the band", position
            );
        }

    }

    /**
     * Its ordinal supplies the hundreds of the token built in trackBandShown.
     */
    public abstract BandType getBandType();
    public abstract String getBandName();

    /**
     * Sorts the visible slice of vintages into deal ids, keyed by position, and vintages without a
     * deal. For example, with positions 4 to 6 visible and only position 5 mapped to an xdo price
     * with id 55, the deal ids are {5: 55}, and the vintages at positions 4 and 6 go to the review
     * fetch.
     */
    public void splitVintagesByPrice(int firstVisibleItemPosition, int lastVisibleItemPosition, RecyclerView.Adapter recyclerView, List<Vintage> vintages, androidx.collection.LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities) {
        // Both ends are inclusive, for example positions 4 to 9 give a load count of 6, which is
        // used only as the initial capacity.
        int loadCount = lastVisibleItemPosition - firstVisibleItemPosition + 1;
        List<Vintage> vintagesWithUnknownPrices = new ArrayList<>(loadCount);

        SparseArrayCompat<Long> vintageDealIds = new SparseArrayCompat<>(loadCount);
        // When first is greater than last the loop body never runs, and both loads get empty
        // collections.
        for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; ++i) {
            // Positions beyond the end of the vintages list are skipped, so a visible range longer
            // than the data is tolerated.
            if (vintages.size() > i) {
                Vintage vintage = vintages.get(i);
                PriceAvailability availability = vintage.getPriceAvailability();
                // When a price map is given it decides alone; the vintage's own price availability
                // is consulted only when the map is null.
                if (priceAvailabilities != null && priceAvailabilities.containsKey(vintage.getId()) &&
                        priceAvailabilities.get(vintage.getId()) != null &&
                            PriceAvailabilityType.xdo == priceAvailabilities.get(vintage.getId()).type) {
                    // Deal ids are keyed by list position, not by vintage id.
                    vintageDealIds.put(i, Long.valueOf(priceAvailabilities.get(vintage.getId()).id));
                } else if (priceAvailabilities == null && availability != null && availability.getMarketPrice() != null && PriceAvailabilityType.xdo == availability.getMarketPrice().getType()) {
                    // Here the deal id is the market price id read from the vintage's own
                    // availability.
                    vintageDealIds.put(i, availability.getMarket_price_id());
                } else {
                    // Vintages without a deal id of this type fall through here, including those
                    // missing from the map.
                    vintagesWithUnknownPrices.add(vintage);
                }
            }
        }

        // Both loads run on every call, even when one of the collections is empty.
        DealsLoader.loadDeals(recyclerView, vintageDealIds);
        ReviewRepository.fetchReviewsForVintages(recyclerView, vintagesWithUnknownPrices);
    }

    /**
     * Empty by default, so a section that does not override it binds nothing, since bindViewHolder
     * always forwards here.
     */
    public void onBindViewHolder(K holder, int positon) {

    }
}
