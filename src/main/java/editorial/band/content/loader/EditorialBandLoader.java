/*
 * Every load method makes blocking Retrofit calls through execute(), so callers must run it off
 * the main thread. Each band object is both the request, holding its query or id, and the place
 * its results go. A group method loads its bands one after another and then calls refresh once for
 * the whole group. Vintages and prices from the responses are also written to the local database
 * through VintageUtils and CheckoutPriceMapper, which the band rows read.
 */
package editorial.band.content.loader;

import android.app.Activity;

import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.vivino.MainApplication;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.android.vivino.retrofit.TopListInclude;

import java.util.ArrayList;
import java.util.List;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.VintageUtils;
import app.adventure.ChapterContentAdapter;
import app.adventure2.BandLists;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import data.converters.ModelConverter;
import retrofit2.Response;
import soltator.com.wine_adventure.models.Explore;
import soltator.com.wine_adventure.models.ExploreBand;
import soltator.com.wine_adventure.models.OneVintage;
import soltator.com.wine_adventure.models.TopListBand;

/**
 * Loads a chapter's editorial bands from the server, off the main thread, and refreshes their
 * binders on the UI thread: explore and wine bands run their explore query, a single-vintage band
 * fetches its vintage with its shop prices, a top-list band its top list. A band whose load fails
 * is still marked done, so its spinner goes.
 */
public class EditorialBandLoader {

    /** Runs the band's explore query; limited to the band's number of wines unless all are wanted. */
    public static void loadWineBand(ExploreBand band, boolean all) {
        // Any exception, network or parsing, is caught here so the remaining bands of the group
        // still load.
        try {
            // With all false and numberOfWines 6, explore(query, 6) is used. With all true, or
            // numberOfWines 0 or less, the unlimited explore(query) is used.
            Response<ExploreResult> response = (all || band.numberOfWines <= 0
                    ? ApiClient.getInstance().getGoRestInterface().explore(band.exploreQuery)
                    : ApiClient.getInstance().getGoRestInterface().explore(band.exploreQuery, band.numberOfWines)).execute();
            // When there are no matches, vintageBackendList keeps whatever value it had before.
            if (response.isSuccessful() && response.body() != null && response.body().matches != null) {
                // A fresh list replaces any earlier result, so reloading a band does not append.
                band.vintageBackendList = new ArrayList<>();
                for (MatchBackend match : response.body().matches)
                    band.vintageBackendList.add(match.vintage);
                // the band's rows read the stored vintages and their prices
                VintageUtils.toVintages(band.vintageBackendList);
                // Called for its storing side effect; its ResultsInfo is not used here, unlike in
                // loadExplore.
                CheckoutPriceMapper.collectExplorePrices(response.body(), true);
            }
        } catch (Exception e) {
            // the band stays empty
        }
        // Set after the try, so it is set on success, on an unsuccessful response and on an
        // exception alike.
        band.callComplete = true;
    }

    /**
     * All bands are loaded with all false, so each is limited to its numberOfWines.
     */
    public static void loadExploreBands(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (ExploreBand band : contents.exploreBands)
            loadWineBand(band, false);
        refresh(activity, adapter.exploreBandAdapter);
    }

    public static void loadOneVintages(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (OneVintage band : contents.oneVintages)
            loadOneVintage(band);
        refresh(activity, adapter.oneVintageAdapter);
    }

    /** Stores the vintage and its price availability; an offer band shows the cheapest shop price as its deal. */
    public static void loadOneVintage(OneVintage band) {
        try {
            // The state may be null; the same value goes to both the details call and the prices
            // call.
            String state = MainApplication.getPreferences().getString("pref_key_state", null);
            // The vintage id is passed as a String here but as a long to the prices call below.
            Response<VintageBackend> response = ApiClient.getInstance().getGoRestInterface().getVintageDetails(String.valueOf(band.vintageId),
                    false, TopListInclude.none, false, null, null, state).execute();
            if (response.isSuccessful() && response.body() != null) {
                VintageUtils.saveVintageBackend(response.body());
                // The country comes from preferences and falls back to
                // MainApplication.defaultCountryCode.
                Response<MerchantCheckoutPricesAndAvailability> prices = ApiClient.getInstance().getGoRestInterface().getMerchantCheckoutPricesAndAvailability(band.vintageId,
                        MainApplication.getPreferences().getString("pref_key_country", MainApplication.defaultCountryCode), state).execute();
                // A failed prices call does not stop band.vintage from being loaded below.
                if (prices.isSuccessful() && prices.body() != null) {
                    CheckoutPriceMapper.storePriceAvailability(band.vintageId, prices.body().availability, prices.body().market);
                    // Set only for offer bands with a merchant list; otherwise checkoutPrice keeps
                    // its previous value.
                    if (band.isOffer && prices.body().merchants_with_prices != null)
                        band.checkoutPrice = CheckoutPriceMapper.cheapestCheckoutPrice(prices.body());
                }
                // Read back from the database instead of the response, so the band shows what
                // saveVintageBackend stored.
                band.vintage = WineDatabaseHelper.getVintageDao().load(band.vintageId);
            }
        } catch (Exception e) {
            // the band stays empty
        }
        band.callComplete = true;
    }

    public static void loadTopLists(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (TopListBand band : contents.topListBands)
            loadTopList(band);
        refresh(activity, adapter.topListAdapter);
    }

    /** Stores the top list and the vintages of its items (with their prices), listed in the items' order. */
    public static void loadTopList(TopListBand band) {
        try {
            // The top list id is sent as a String.
            Response<TopListBackend> response = ApiClient.getInstance().getGoRestInterface().getTopList(String.valueOf(band.topListId)).execute();
            // A list without items is not saved at all.
            if (response.isSuccessful() && response.body() != null && response.body().items != null) {
                ModelConverter.saveTopList(response.body());
                band.vintageBackendList = new ArrayList<>();
                List<Long> vintageIds = new ArrayList<>();
                // vintageBackendList and vintageIds are filled in the same order, so position n in
                // one matches position n in the other.
                for (TopListItem item : response.body().items) {
                    band.vintageBackendList.add(item.getVintage());
                    vintageIds.add(item.getVintage().getId());
                }
                // the band's rows read the stored vintages and their prices
                VintageUtils.toVintages(band.vintageBackendList);
                // All the list's vintage ids are passed together in one call.
                CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
            }
        } catch (Exception e) {
            // the band stays empty
        }
        band.callComplete = true;
    }

    public static void loadExplores(Activity activity, ChapterContentAdapter adapter, BandLists contents) {
        for (Explore band : contents.explores)
            loadExplore(band);
        refresh(activity, adapter.exploreAdapter);
    }

    /** Runs the explore query and stores its vintages and prices; "see all" opens the same query. */
    public static void loadExplore(Explore band) {
        try {
            // The same limit rule as loadWineBand, without the all flag.
            Response<ExploreResult> response = (band.numberOfWines <= 0
                    ? ApiClient.getInstance().getGoRestInterface().explore(band.exploreQuery)
                    : ApiClient.getInstance().getGoRestInterface().explore(band.exploreQuery, band.numberOfWines)).execute();
            if (response.isSuccessful() && response.body() != null) {
                // Its returned ResultsInfo supplies both the vintages and the price map for this
                // band.
                CheckoutPriceMapper.ResultsInfo results = CheckoutPriceMapper.collectExplorePrices(response.body(), true);
                band.vintages = VintageUtils.toVintages(results.vintages);
                band.priceMap = results.prices;
                band.currency = response.body().market.currency;
                band.recordsMatched = response.body().records_matched;
                // The band keeps its own query as url.
                band.url = band.exploreQuery;
            }
        } catch (Exception e) {
            // the band stays empty
        }
        band.callComplete = true;
    }

    /**
     * When the activity is null or finishing, nothing is notified; the bands still hold their
     * loaded data.
     */
    private static void refresh(Activity activity, com.yqritc.recyclerviewmultipleviewtypesadapter.DataBinder binder) {
        if (activity != null && !activity.isFinishing())
            activity.runOnUiThread(binder::notifyDataSetChanged);
    }
}
