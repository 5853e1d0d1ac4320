/*
 * Runs a text search against the server and pages its answer locally. search cancels any earlier
 * request, fetches the full hit list for the query, cuts out the requested page and passes it to
 * the SearchListener, dropping late answers once the screen is finishing or the call was
 * cancelled. wrapHits and wrapVintages turn search hits or stored vintages into WineItem rows
 * through VintageItem. For a search row, selecting it first asks the VintageLoader to store the
 * vintage; a stored row is selected at once.
 */
package app.search.vintage;

import android.net.Uri;

import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Region;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineBackend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.api.ApiClient;
import app.wine.listing.data.WineItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Text search over all wines: asks the server's vintages/_find for the query and hands the
 * requested page of its hits to the listener.
 */
public class WineSearch {

    public interface SearchListener {
        /** True once the screen is gone; its results are then dropped. */
        boolean isFinishing();

        /**
         * hits is empty when the page starts past the end of the answer; query and page are passed
         * back so the listener can tell which request they answer.
         */
        void onResults(List<SearchHit> hits, String query, long page);

        void onFailure(Throwable t);
    }

    /** Makes sure the vintage is stored before the chosen row is used, then tells the callback. */
    public interface VintageLoader {
        void load(WineItem.SelectionListener callback, long vintageId, boolean rich);
    }

    /** One vintage the search found. */
    public static class SearchHit {
        public final VintageBackend vintage;

        public SearchHit(VintageBackend vintage) {
            this.vintage = vintage;
        }
    }

    public final SearchListener listener;
    /**
     * The request in flight. Each search replaces it, and cancelSearch sets it back to null.
     */
    public Call<List<VintageBackend>> call;

    public WineSearch(SearchListener listener) {
        this.listener = listener;
    }

    public void search(final long page, final int pageSize, final String query) {
        // Cancelling first means only the newest request can reach the listener; the old callback
        // then sees isCanceled() and returns.
        cancelSearch();
        // The server returns every hit for the query on each call, so page and pageSize only
        // choose which slice is handed on.
        call = ApiClient.getInstance().getGoRestInterface().findVintages(query);
        call.enqueue(new Callback<List<VintageBackend>>() {
            @Override
            public void onResponse(Call<List<VintageBackend>> c, Response<List<VintageBackend>> response) {
                if (listener.isFinishing() || c.isCanceled()) {
                    return;
                }
                // A non-2xx answer or a missing body becomes a failure carrying the HTTP code.
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onFailure(new IllegalStateException("search failed: " + response.code()));
                    return;
                }
                List<VintageBackend> all = response.body();
                List<SearchHit> hits = new ArrayList<>();
                // The bounds are computed in long, so the products do not overflow int, and the
                // int cast is in range because i stays below all.size(). Example: page 2, pageSize
                // 10, 25 hits gives i from 20 up to min(25, 30) = 25, so five hits. Page 3 starts
                // at 30, which is not below 25, so the list is empty.
                for (long i = page * pageSize; i < Math.min(all.size(), (page + 1) * pageSize); i++) {
                    hits.add(new SearchHit(all.get((int) i)));
                }
                listener.onResults(hits, query, page);
            }

            @Override
            public void onFailure(Call<List<VintageBackend>> c, Throwable t) {
                // A cancelled Retrofit call ends in onFailure, so this check keeps cancelSearch
                // from reporting an error.
                if (!listener.isFinishing() && !c.isCanceled()) {
                    listener.onFailure(t);
                }
            }
        });
    }

    /**
     * Does nothing when no call is pending; after it, late answers of the old call are dropped by
     * their isCanceled() check.
     */
    public void cancelSearch() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /** Rows for the hits; choosing one loads its vintage first. */
    public static List<WineItem> wrapHits(List<SearchHit> hits, String query, VintageLoader loader) {
        // Each row gets the loader, so selecting a search hit stores its vintage before the
        // listener is told.
        List<WineItem> items = new ArrayList<>();
        for (SearchHit hit : hits) {
            items.add(new VintageItem(hit.vintage, loader));
        }
        return items;
    }

    /** Rows for stored vintages. */
    public static List<WineItem> wrapVintages(List<Vintage> vintages) {
        // A null loader makes setSelectionListener report the selection at once, since the vintage
        // is already stored.
        List<WineItem> items = new ArrayList<>();
        for (Vintage vintage : vintages) {
            items.add(new VintageItem(vintage, null));
        }
        return items;
    }

    /** A found or stored vintage as a list row. */
    public static class VintageItem implements WineItem {
        /**
         * Either a VintageBackend from a search or a stored Vintage; backendWine tells the two
         * apart.
         */
        public final Vintage vintage;
        public final VintageLoader loader;

        public VintageItem(Vintage vintage, VintageLoader loader) {
            this.vintage = vintage;
            this.loader = loader;
        }

        /**
         * Non-null only for search hits; region and winery are then read from the server's wine
         * and not from stored rows.
         */
        public final WineBackend backendWine() {
            return vintage instanceof VintageBackend ? ((VintageBackend) vintage).wine : null;
        }

        @Override
        public long getId() {
            return vintage.getId();
        }

        @Override
        public long getVintageId() {
            // A vintage row uses the vintage id both as its own id and as its vintage id.
            return vintage.getId();
        }

        @Override
        public boolean isWishlisted() {
            // Search and stored rows carry no wishlist, owned, rating, price, currency or image
            // data, so these getters return fixed empty values.
            return false;
        }

        @Override
        public boolean isOwned() {
            return false;
        }

        @Override
        public Float getAverageRating() {
            return null;
        }

        @Override
        public PriceAvailability getPriceAvailability() {
            return null;
        }

        @Override
        public PriceAvailabilityResponse.Price getPrice() {
            return null;
        }

        @Override
        public String getCurrency() {
            return null;
        }

        /**
         * The server's region comes first. A stored wine gives its local region only when it has a
         * region id, and null otherwise.
         */
        public final Region region() {
            if (backendWine() != null) {
                return backendWine().region;
            }
            Wine wine = getWine();
            return wine != null && wine.getRegion_id() != null ? wine.getLocal_region() : null;
        }

        @Override
        public String getCountryCode() {
            Region region = region();
            return region != null ? region.getCountry() : null;
        }

        @Override
        public Uri getImageUri() {
            return null;
        }

        @Override
        public Integer getVintage() {
            try {
                // A non-numeric year gives null. So does a null year, since Integer.valueOf(null)
                // also throws NumberFormatException.
                return Integer.valueOf(vintage.getYear());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        @Override
        public String getWineryName() {
            // Same order as region(): the server's winery first, then the stored wine's local
            // winery, only when a winery id is set.
            Winery winery;
            if (backendWine() != null) {
                winery = backendWine().winery;
            } else {
                Wine wine = getWine();
                winery = wine != null && wine.getWinery_id() != null ? wine.getLocal_winery() : null;
            }
            return winery != null ? winery.getName() : null;
        }

        @Override
        public String getRegionName() {
            Region region = region();
            return region != null ? region.getName() : null;
        }

        @Override
        public Set<String> getFoodPairings() {
            return Collections.emptySet();
        }

        @Override
        public Wine getWine() {
            // WineBackend is used as a Wine here, so a search hit never reaches the stored row of
            // its wine.
            return backendWine() != null ? backendWine() : vintage.getLocal_wine();
        }

        @Override
        public void setSelectionListener(SelectionListener selectionListener) {
            // Setting the listener is itself the selection. With a loader it asks for the vintage
            // to be stored (rich false) and passes the listener on; without one it reports the
            // selection as toggled on right away.
            if (loader != null) {
                loader.load(selectionListener, vintage.getId(), false);
            } else {
                selectionListener.onToggled(true);
            }
        }
    }
}
