/*
 * Finds vintages similar to a stored vintage and publishes them on the EventBus. onRun loads the
 * vintage and stops unless its wine has a region and its statistics have a ratings average. If no
 * price availability is stored, it fetches and stores one, then derives a price window. It queries
 * the explore endpoint with the wine's style (or else its region), its type, the ratings average
 * and that window. Matches from other wines are kept inside one database transaction, and a
 * VintageList is posted when more than two remain.
 */
package app.jobs;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.vivino.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.birbit.android.jobqueue.Params;
import com.soltator.android.CoreApplication;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.PriceResponseHolder;
import app.model.holder.VintageList;
import app.pricing.ModelConverter;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExploreSimilarVintagesJob extends Job {
    public final static String TAG = ExploreSimilarVintagesJob.class.getSimpleName();
    public final long vintageId;
    public final int resultLimit;
    /**
     * Filled only by onRun and handed as-is to the posted VintageList and to getSimilarVintages.
     * It is never cleared, so running the same instance again appends to it.
     */
    public List<Vintage> similarVintages = new ArrayList<>();
    /**
     * When true, the explore request passes PriceAvailabilityType.vc in its price availability
     * type argument; otherwise that argument is null.
     */
    public boolean usePremiumPricing;


    /**
     * createParams gives the job priority 10 and a network requirement, so the queue holds it
     * until a connection is available.
     */
    public ExploreSimilarVintagesJob(long vintageId, int resultLimit, boolean usePremiumGroup) {
        super(createParams(10));
        this.vintageId = vintageId;
        this.resultLimit = resultLimit;
        usePremiumPricing = usePremiumGroup;
    }

    private static Params createParams(int priority) {
        Params params = new Params(priority);
        params.requireNetwork();
        return params;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws IOException {
        // No event is posted when the vintage, its wine, the wine's region or the ratings average
        // is missing, so listeners hear nothing in those cases.
        Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);

        if (vintage != null && vintage.getLocal_wine() != null) {
            Wine wine = vintage.getLocal_wine();
            if (wine.getLocal_region() == null) {
                return;
            }
            VintageStatistics statistics = vintage.getLocal_statistics();
            if (statistics == null || statistics.getRatings_average() == null) {
                return;
            }
            List<Long> regionIds = null;
            List<Integer> typeIds;
            List<Long> styleIds = null;
            PriceAvailability priceAvailability = vintage.getPriceAvailability();

            // The request sends the country preference and the state preference converted by
            // Address.getStateCode. vintage.refresh() reloads the entity so the
            // getPriceAvailability check below sees the new record. A failed response is ignored
            // and the default range applies.
            if (priceAvailability == null) {
                Response<MerchantCheckoutPricesAndAvailability> priceAvailabilityResponse = ApiClient.getInstance().getGoRestInterface()
                        .getMerchantCheckoutPricesAndAvailability(vintageId, MainApplication.getPreferences().getString("pref_key_country", null),
                                Address.getStateCode(MainApplication.getPreferences().getString("pref_key_state", null), CoreApplication.instance))
                        .execute();
                if (priceAvailabilityResponse.isSuccessful()) {
                    MerchantCheckoutPricesAndAvailability pricesAndAvailabilities = priceAvailabilityResponse.body();
                    PriceAvailabilityBackend availabilityBackend = pricesAndAvailabilities.availability;
                    CheckoutPriceMapper.storePriceAvailability(vintageId, availabilityBackend, pricesAndAvailabilities.market);
                    vintage.refresh();
                }
            }
            float minPrice = 0;
            float maxPrice;
            // The window is the median price plus or minus 10 percent, rounded to cents by
            // multiplying by 100, rounding and dividing by 100. For example, a median of 24.99
            // gives 22.491 -> 22.49 and 27.489 -> 27.49.
            if (vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMedian() != null && vintage.getPriceAvailability().getMedian().getAmount() > 0) {
                // if price availabilities are complete
                double realPrice = vintage.getPriceAvailability().getMedian().getAmount();
                minPrice = (((float) Math.round((float) (realPrice - (realPrice * 0.10)) * 100) / 100));
                maxPrice = (((float) Math.round((float) (realPrice + (realPrice * 0.10)) * 100) / 100));
            } else {
                // Without a positive median, the default price range is used; if that is null too,
                // both bounds stay 0.
                PriceRange defaultPriceRange = ModelConverter.getDefaultPriceRange();
                if (defaultPriceRange != null) {
                    minPrice = (defaultPriceRange.defaults).minimum;
                    maxPrice = (defaultPriceRange.defaults).maximum;
                } else {
                    maxPrice = 0;
                }
            }

            // Style takes precedence: when the wine has a style the region is not sent, so exactly
            // one of styleIds and regionIds is non-null.
            if (wine.getStyle_id() != null) {
                styleIds = Collections.singletonList(wine.getStyle_id());
            } else {
                regionIds = Collections.singletonList(wine.getLocal_region().getId());
            }

            // Null when the wine has no type; otherwise a single-element list built from number().
            typeIds = wine.getType_id() != null ? Collections.singletonList(wine.getType_id().number()) : null;


            Response<ExploreResult> explore = ApiClient.getInstance().getGoRestInterface().explore(0, resultLimit,
                    styleIds, typeIds, null, null, null, regionIds,
                    null, statistics.getRatings_average(), null, null, minPrice,
                    maxPrice, ModelConverter.getDefaultCurrency(), CommonHelpers.getStringPref("pref_key_state", null), null, null, null, null, null, null, null, null, null, null, null, (usePremiumPricing ? PriceAvailabilityType.vc : null), null, null, null, null, null, null, false).execute();


            if (!explore.isSuccessful()) {
                return;
            }
            ExploreResult searchResult = explore.body();
            // Prices are collected before the match-count check, so they are stored even when too
            // few matches come back.
            CheckoutPriceMapper.collectExplorePrices(searchResult, true);

            // Two or fewer matched records end the job without an event. The same more-than-two
            // rule is applied again after the source wine's vintages are filtered out.
            if (searchResult.matches == null || searchResult.matches.isEmpty() || searchResult.records_matched <= 2) {
                return;
            }
            // Region lookups for the kept vintages run in one transaction. endTransaction in
            // finally closes it even if a lookup throws, and only a completed loop marks it
            // successful.
            WineDatabaseHelper.beginTransaction();
            try {
                for (MatchBackend mb : searchResult.matches) {
                    // Matches whose vintage has no wine are kept; matches whose wine id equals the
                    // source vintage's wine id are skipped.
                    if (mb.vintage.wine == null || vintage.getWine_id() != mb.vintage.wine.getId()) {
                        VintageUtils.getVintageRegion(mb.vintage);
                        similarVintages.add(mb.vintage);
                    }
                }
                WineDatabaseHelper.markTransactionSuccessful();
            } finally {
                WineDatabaseHelper.endTransaction();
            }
            if (similarVintages.size() > 2) {
                EventBus.getDefault().post(new VintageList(vintageId, similarVintages));
            }
        }
    }

    @Override
    public void onCancel(int i, Throwable throwable) {
        // On cancellation a PriceResponseHolder holding null is posted instead of any vintage
        // list.
        EventBus.getDefault().post(new PriceResponseHolder(null));
    }

    public List<Vintage> getSimilarVintages() {
        return similarVintages;
    }
}
