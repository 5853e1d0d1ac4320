/*
 * Base for the market's bands: each band is a section of the market list that loads its content
 * through load(LoadListener) and reports back through notifySuccess or notifyError, which stay
 * silent once cancel() has run. The shared helpers work on the wines a band shows: a remote-config
 * test picks the Perfect Bottles display, cart vintages can be filtered out, and a scroll
 * listener, once the nested list stops, fetches deal prices for visible rows and first reviews for
 * the rest into VintageListAdapter's static caches, then refreshes the list adapter.
 */
package app.market.bands;

import android.util.Log;

import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.CartItemBackend;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.android.CoreApplication;

import app.helpers.CommonHelpers;
import app.callbacks.VintageListAdapter;
import app.api.ApiClient;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.tracking.EventTracker;
import app.cart.fragments.LoadListener;
import app.explore.results.PerfectBottleAdapter;
import ui.sections.BaseContext;
import ui.sections.Section;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lifecycle state runs through the BandTask methods: release() turns on the single loading row
 * counted by getItemCount, reset() turns it off, and cancel() silences the notify methods.
 */
public abstract class MarketBandAdapter<T extends RecyclerView.ViewHolder> extends Section<T> implements BandTask {

    /**
     * Set by cancel(); subclasses clear it at the start of load so a fresh load can report.
     */
    public boolean canceled;
    /**
     * Listener from the last load; the notify methods call it without a null check, so load must
     * store it before reporting.
     */
    public LoadListener callback;
    /**
     * When set, prefetchPrices reads vintages and the adapter to refresh from here rather than
     * from wineAdapter.
     */
    public BandSource dataSource;

    public boolean loading;
    public VintageListAdapter wineAdapter;
    /**
     * Vintage ids already in the cart; a set, so repeated items collapse to one id.
     */
    public Set<Long> cartVintageIds = new HashSet<>();

    public FragmentActivity activity;
    public FragmentManager fragmentManager;

    public boolean perfectBottlesEnabled;

    /**
     * The parent context; it turns a position within this band into a position in the whole list.
     */
    public final BaseContext bandDelegate;

    public MarketBandAdapter(BaseContext parent) {
        super(parent);
        this.bandDelegate = parent;
    }

    /**
     * Counts how many of the first range vintages have a bottle image and compares that share with
     * the configured percentage. Example: range 10, percentage 60 and 15 vintages of which 7 of
     * the first 10 have a bottle gives 7/10 = 0.7 >= 0.6, so true; with only 4 vintages just those
     * 4 are checked.
     */
    public static boolean isPerfectBottleEligible(List<Vintage> vintages) {
        long range = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.perfect_bottle_max_wines_to_check);
        long percentage = RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.perfect_bottle_percentage);

        //if there are no vintages or the range is not positive, return false
        if (vintages == null || vintages.isEmpty() || range <= 0) {
            return false;
        }

        //get min of range and actual size
        final long mVintages = Math.min(vintages.size(), range);

        int withBottleCounter = 0;
        // The loop bound is at most the list size, so get(i) stays in range; mVintages is at least
        // 1 here, so the division below never divides by zero.
        for (int i = 0; i < mVintages; i++) {
            if (VintageUtils.getBottleUri(vintages.get(i)) != null) {
                withBottleCounter++;
            }
        }

        //compare the share of checked vintages with a bottle to the configured percentage
        return (float) withBottleCounter / mVintages >= percentage / 100f;
    }

    @Override
    public void reset() {
        loading = false;
    }

    @Override
    public int getItemCount() {
        return loading ? getLoadingCount() : 0;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public void release() {
        loading = true;
    }

    public int getLoadingCount() {
        return loading ? 1 : 0;
    }

    public int getBandPosition() {
        // Position 0 of this band mapped into the whole list, used as the band position in
        // analytics events.
        return bandDelegate.getPosition(this, 0);
    }

    public void notifyError() {
        // A cancelled band only logs a warning, so a load that ends after cancel() does not reach
        // its listener.
        if (!canceled) {
            this.callback.onError();
        } else {
            Log.w("m", "Can't call onError as binder has been canceled");
        }
    }

    public void notifySuccess() {
        if (!canceled) {
            this.callback.onSuccess();
        } else {
            Log.w("m", "Can't call onSuccess as binder has been canceled");
        }
    }

    /**
     * Loads the reviews synchronously.
     *
     * @param vintages The vintages that were loaded.
     * @throws IOException if the request fails
     */
    @Deprecated
    public static void showFriendsReviews(List<Vintage> vintages) throws IOException {
        // Should we load vintages paying attention to the reviews?
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.market_show_friends_reviews) == 1) {
            // Collect their ids.
            StringBuilder builder = new StringBuilder();
            // Only vintages missing from the shared review cache are requested; ids are joined
            // with commas and the trailing comma is cut before the call, so 12 and 34 give
            // "12,34".
            for (Vintage vintage : vintages) {
                if (!VintageListAdapter.reviewCache.containsKey(vintage.getId())) {
                    builder.append(vintage.getId());
                    builder.append(",");
                }
            }
            // If every vintage is already cached, no request is made.
            if (builder.length() > 0) {
                // Lets check if they have reviews.
                String ids = builder.substring(0, builder.length() - 1);
                // execute() blocks the calling thread until the response arrives; a network
                // failure surfaces as the IOException this method declares.
                Response<Map<Long, List<ReviewBackend>>> reviewsResponse = ApiClient.getInstance().getGoRestInterface().getReviewsForVintages(ids).execute();
                if (reviewsResponse.isSuccessful()) {
                    Map<Long, List<ReviewBackend>> reviews = reviewsResponse.body();
                    if (reviews != null) {
                        for (long vId : reviews.keySet()) {
                            List<ReviewBackend> reviewsForVintage = reviews.get(vId);
                            if (reviewsForVintage != null && !reviewsForVintage.isEmpty()) {
                                // Only the first review of each vintage is cached; vintages with
                                // an empty or null list are left out, so they are requested again
                                // next time.
                                VintageListAdapter.reviewCache.put(vId, reviewsForVintage.get(0));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A null cart or null item list adds nothing.
     */
    public void addCartItems(CartBackend cart) {
        if (cart != null && cart.items != null) {
            for (CartItemBackend item : cart.items) {
                cartVintageIds.add(item.vintage.getId());
            }
        }
    }

    /**
     * Removes cart vintages from the given list in place and returns the same list; a null or
     * empty list, or an empty cart set, comes back untouched.
     */
    public List<Vintage> filterOutCartVintages(List<Vintage> vintages) {
        if (vintages == null || vintages.isEmpty() || cartVintageIds.isEmpty()) {
            return vintages;
        }
        int vintagesCount = vintages.size();
        for (int i = 0; i < vintagesCount; i++) {
            if (cartVintageIds.contains(vintages.get(i).getId())) {
                vintages.remove(i);
                // Stepping i and the count back makes the next pass look at the element that
                // shifted into slot i. Example: [A, B, C] with A and B in the cart removes A at 0,
                // then B at 0, leaving [C].
                i--;
                vintagesCount--;
            }
        }
        return vintages;
    }

    /**
     * Fetches prices and reviews only when scrolling settles to idle and only for
     * LinearLayoutManager lists; any exception is reported to the app rather than thrown from the
     * scroll callback.
     */
    public void addPagingListener(RecyclerView list, LongSparseArray<PriceAvailabilityResponse.Price> priceMap) {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (recyclerView.getAdapter() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        //Fetch prices for the visible items once scrolling stops
                        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                            int startPosition = layoutManager.findFirstVisibleItemPosition();
                            int endPosition = layoutManager.findLastVisibleItemPosition();
                            prefetchPrices(startPosition, endPosition, priceMap);
                        }
                    } catch (Exception ex) {
                        CoreApplication.instance.reportException(ex);
                    }
                }
            }
        });
    }

    /**
     * Sorts each position from start to end inclusive into one of two groups: rows whose price is
     * of type xdo give a deal id, the rest get reviews. With priceMap given, only its entry
     * counts, so a vintage missing from it goes to reviews even if its own availability has an xdo
     * price; without priceMap, the vintage's own market price is used. Uncached deal ids are then
     * fetched asynchronously and handed to DealsCallback with the positions.
     */
    public void prefetchPrices(int start, int end, LongSparseArray<PriceAvailabilityResponse.Price> priceMap) {
        List<Vintage> vintages;
        if (dataSource != null) {
            // Take vintages from the band datasource
            vintages = dataSource.getVintages();
        } else if (wineAdapter != null) {
            vintages = wineAdapter.getVintages();
        } else {
            vintages = Collections.emptyList();
        }

        List<Vintage> fetchMissingReviews = new ArrayList<>(end - start + 1);
        SparseArrayCompat<Long> cachedPriceIds = new SparseArrayCompat<>(end - start + 1);
        while (start <= end) {
            // Positions past the end of the list are skipped, so end may exceed the list size.
            if (vintages.size() > start) {
                Vintage v = vintages.get(start);
                PriceAvailability priceAvailability = v.getPriceAvailability();

                // If priceMap is provided use it to get the price. If not use the new price availability.
                if (priceMap != null && priceMap.containsKey(v.getId()) && priceMap.get(v.getId()) != null &&
                        PriceAvailabilityType.xdo == priceMap.get(v.getId()).type) {
                    // Keyed by list position and valued by price id, so positions and ids can be
                    // read out in pairs below.
                    cachedPriceIds.put(start, priceMap.get(v.getId()).id);
                } else if (priceMap == null && priceAvailability != null && priceAvailability.getMarketPrice() != null &&
                        PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
                    cachedPriceIds.put(start, priceAvailability.getMarket_price_id());
                } else {
                    // Reviews are fetched for views in which we don't have price information.
                    fetchMissingReviews.add(v);
                }
            }

            start++;
        }

        RecyclerView.Adapter adapter = null;
        if (dataSource != null) {
            adapter = dataSource.getAdapter();
        } else if (wineAdapter != null) {
            adapter = wineAdapter;
        }

        // Collect the positions and the deal ids missing from the cache
        String country = MainApplication.getPreferences().getString("pref_key_country", "");
        List<Integer> addToPositions = new ArrayList<>();
        List<Long> fetchMissingIds = new ArrayList<>();
        for (int i = 0; i < cachedPriceIds.size(); i++) {
            // Every position with a deal id is passed on, cached or not, while only ids missing
            // from dealCache are requested.
            addToPositions.add(cachedPriceIds.keyAt(i));
            if (!VintageListAdapter.dealCache.containsKey(cachedPriceIds.valueAt(i))) {
                fetchMissingIds.add(cachedPriceIds.valueAt(i));
            }
        }

        // Load into cache the IDs we're missing
        if (!fetchMissingIds.isEmpty() && adapter != null) {
            // The state preference is sent only when the country is "us"; otherwise null.
            String state = "us".equals(country) ? CommonHelpers.getStringPref("pref_key_state", null) : null;
            ApiClient.getInstance().getGoRestInterface()
                    .getDeals(country, country, state, 0, fetchMissingIds).enqueue(new DealsCallback(this, addToPositions, adapter));
        }

        // Load reviews for the vintages without price information
        if (dataSource != null) {
            // With no dataSource this hands wineAdapter to loadReviews, which does nothing when it
            // is null.
            loadReviewsFor(dataSource, fetchMissingReviews);
        } else {
            loadReviews(wineAdapter, fetchMissingReviews);
        }
    }

    /**
     * Runs only when the market_show_friends_reviews config value is 1 and both arguments are
     * non-null; it turns on showReviews and wraps the adapter as a BandSource so loadReviewsFor
     * can read its vintages and refresh it.
     */
    @Deprecated
    public static void loadReviews(final VintageListAdapter adapter, List<Vintage> vintages) {
        // Should we load vintages paying attention to the reviews?
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.market_show_friends_reviews) == 1) {
            // Enable the adapter to show the reviews
            if (adapter != null && vintages != null) {
                adapter.showReviews = true;
                loadReviewsFor(new BandSource() {
                    @Override
                    public List<Vintage> getVintages() {
                        return adapter.getVintages();
                    }

                    @Override
                    public RecyclerView.Adapter getAdapter() {
                        return adapter;
                    }
                }, vintages);
            }
        }
    }

    /**
     * Unlike loadReviews, this has no config check. The list must not be null; an empty list, or
     * one whose vintages are all cached, sends no request.
     */
    public static void loadReviewsFor(final BandSource bandSource, List<Vintage> vintagesWithReviews) {
        // Collect their ids.
        StringBuilder builder = new StringBuilder();
        if (!vintagesWithReviews.isEmpty()) {
            for (Vintage vintage : vintagesWithReviews) {
                if (!VintageListAdapter.reviewCache.containsKey(vintage.getId())) {
                    builder.append(vintage.getId());
                    builder.append(",");
                }
            }
        }
        if (builder.length() > 0) {
            // Lets check if they have reviews.
            String ids = builder.substring(0, builder.length() - 1);
            // enqueue() runs the request asynchronously; a successful body caches the first review
            // per vintage and refreshes the source's adapter, while an unsuccessful response or
            // null body changes nothing.
            ApiClient.getInstance().getGoRestInterface().getReviewsForVintages(ids).enqueue(new Callback<Map<Long, List<ReviewBackend>>>() {
                @Override
                public void onResponse(Call<Map<Long, List<ReviewBackend>>> call, Response<Map<Long, List<ReviewBackend>>> response) {
                    if (response.isSuccessful()) {
                        Map<Long, List<ReviewBackend>> reviews = response.body();
                        if (reviews != null) {
                            for (long vId : reviews.keySet()) {
                                List<ReviewBackend> reviewsForVintage = reviews.get(vId);
                                if (reviewsForVintage != null && !reviewsForVintage.isEmpty()) {
                                    VintageListAdapter.reviewCache.put(vId, reviewsForVintage.get(0));
                                }
                            }
                            // Refresh the band so the cached reviews are shown.
                            bandSource.getAdapter().notifyDataSetChanged();
                        }
                    }
                }

                // Failures are dropped; the vintages stay uncached, so a later call asks for them
                // again.
                @Override
                public void onFailure(Call<Map<Long, List<ReviewBackend>>> call, Throwable t) {
                }
            });
        }
    }

    /**
     * The base returns null; setupAdapter reads the vintages list of whatever this returns.
     */
    public VintageListAdapter createAdapter() {
        return null;
    }

    public String getTitle(VintageListAdapter wineAdapter) {
        if (wineAdapter instanceof PerfectBottleAdapter) {
            return "Perfect Bottles";
        }
        return "Labels";
    }

    /**
     * Picks PerfectBottleAdapter when isPerfectBottleEligible passes, else the subclass's
     * createAdapter, then appends the vintages and drops duplicates through the adapter.
     */
    public void setupAdapter(List<Vintage> vintages, FragmentActivity activity,
                             FragmentManager fragmentManager, EventTracker.AnalyticsEvent event,
                             TrackingSource source) {

        //use the Perfect Bottles display when enough vintages have a bottle image
        if (isPerfectBottleEligible(vintages)) {
            wineAdapter = new PerfectBottleAdapter(activity, event, source, perfectBottlesEnabled, fragmentManager);
        } else {
            wineAdapter = createAdapter();
        }
        if (vintages != null && wineAdapter.vintages != null) {
            wineAdapter.vintages.addAll(vintages);
            wineAdapter.removeDuplicateVintages();
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    /**
     * What prefetchPrices and loadReviewsFor need from a band: its vintages, indexed by list
     * position, and the adapter to refresh after the caches change.
     */
    public interface BandSource {
        RecyclerView.Adapter getAdapter();

        List<Vintage> getVintages();
    }
}
