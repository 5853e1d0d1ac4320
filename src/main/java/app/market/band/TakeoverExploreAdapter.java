/*
 * Builds the style-based band from an arbitrary explore URL instead of a wine style. loadExplore
 * stores the title and explore text, which buildHeading and getImageUrl then return. It runs the
 * query synchronously, saves and reloads each match, fetches price availabilities and reviews, and
 * passes a filled PerfectBottleAdapter, wrapped in a StyleCarouselItem, to the callback.
 * getStyleId returns null.
 */
package app.market.band;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;

import app.api.ApiClient;
import app.account.helpers.VintageUtils;
import app.account.helpers.TrackingSource;
import app.cart.fragments.LoadCallback;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker.AnalyticsEvent;
import app.helpers.CommonHelpers;
import app.account.helpers.CheckoutPriceMapper;
import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TakeoverExploreAdapter extends BestOfStyleAdapter {
    /**
     * Set by loadExplore and returned by buildHeading.
     */
    public String exploreQuery;
    /**
     * Set by loadExplore and returned by getImageUrl.
     */
    public String exploreTitle;

    public TakeoverExploreAdapter(EnumMapBindAdapter params, FragmentActivity activity) {
        super(params, activity, AnalyticsEvent.MARKET_ACTION_BAND);
    }

    @Override
    public String getBandName() {
        return "Takeover Explore";
    }

    @Override
    public BandType getBandType() {
        return BandType.TAKE_OVER_EXPLORE;
    }

    @Override
    public TrackingSource getMarketType() {
        return TrackingSource.MARKET_TAKEOVER_EXPLORE;
    }

    @Override
    public Long getStyleId() {
        return null;
    }

    @Override
    public String buildHeading(String region) {
        return this.exploreQuery;
    }

    @Override
    public String getImageUrl() {
        return this.exploreTitle;
    }

    /**
     * The fields are assigned before the request, so they keep the new values even when loading
     * fails. execute() blocks, and an IOException reaches the caller.
     */
    public void loadExplore(Uri url, String title, String exploreText, LoadCallback cb) throws IOException {
        this.exploreTitle = title;
        this.exploreQuery = exploreText;
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().explore(url.toString(), 20).execute();
        if (response.isSuccessful()) {
            ExploreResult result = (ExploreResult) response.body();
            // A null body, zero matched records or an unsuccessful response all end in onError.
            if (result != null && result.records_matched > 0) {
                List<Vintage> vintages = new ArrayList();
                for (MatchBackend match : result.matches) {
                    // The match is saved before loadById, so the DAO lookup can return the row
                    // just written.
                    VintageUtils.saveVintageBackend(match.vintage);
                    vintages.add((Vintage) CommonHelpers.loadById(match.vintage, WineDatabaseHelper.getVintageDao()));
                }
                List<Long> ids = new ArrayList();
                for (Vintage vintage : vintages) {
                    ids.add(Long.valueOf(vintage.getId()));
                }
                // Price availabilities and reviews are fetched before the wines adapter is built;
                // the result of the price call is not read here.
                CheckoutPriceMapper.fetchPriceAvailabilities(ids);
                ReviewRepository.fetchReviewsForVintagesSync(vintages);
                PerfectBottleAdapter wineAdapter = new PerfectBottleAdapter(this.activity, AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_TAKEOVER_EXPLORE, false, null, null);
                // Vintages are added only if the adapter's list exists, and repeated vintages are
                // then removed.
                if (wineAdapter.vintages != null) {
                    wineAdapter.vintages.addAll(vintages);
                    wineAdapter.removeDuplicateVintages();
                }
                wineAdapter.bandType = "Takeover Explore";
                wineAdapter.showReviews = true;
                cb.execute(new StyleCarouselItem(wineAdapter, null));
                return;
            }
        }
        cb.onError();
    }
}
