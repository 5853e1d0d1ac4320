/*
 * Runs one explore query with the filters held in its fields and posts the outcome on the default
 * EventBus, tagged with callbackClass so the requesting screen can recognise the answer. Callers
 * build the task, adjust filters through the setters, then queue it. Because the id lists are
 * final, their setters replace the contents in place. An error response, or too few returned
 * vintages, posts ExploreFailedEvent. Too few matched records posts a VintageSelection with null
 * vintages. Otherwise the matches are saved locally, kept in vintages and exploreStats for the
 * getters, and posted as a VintageSelection.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;
import org.greenrobot.eventbus.EventBus;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.android.vivino.restmanager.vivinomodels.PriceRange;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.ExploreFailedEvent;
import app.model.holder.VintageSelection;
import app.pricing.ModelConverter;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WineExploreTask extends Job {

    public static final String LOG_TAG = WineExploreTask.class.getSimpleName();
    public final List<Integer> countryIds;
    public final List<Long> grapeIds;
    public final List<Long> regionIds;
    public CheckoutPriceMapper.ResultsInfo exploreStats;
    public List<Vintage> vintages;
    public List<Long> wineIds;
    public int offset;
    public int pageSize;
    public int minMatches;
    public boolean usePriceRange;
    public Boolean onlyRated;
    public Long focusId;
    public Class callbackClass;
    public Float minPrice;
    public Float maxPrice;
    public Boolean inStockOnly;

    public WineExploreTask() {
        this(null, null, null, null);
    }

    public WineExploreTask(Grape grape, Long regionId, Long focusId, Class callbackClass) {
        // Params(2) sets the queue priority, and the job only runs with a network connection.
        super(new Params(2).requireNetwork());
        this.countryIds = new ArrayList<>();
        this.grapeIds = new ArrayList<>();
        regionIds = new ArrayList<>();
        this.offset = 0;
        // By default the first page holds 5 results, and more than 2 matched records count as
        // success.
        this.pageSize = 5;
        this.minMatches = 2;
        this.wineIds = new ArrayList<>();
        this.usePriceRange = true;

        if (grape != null) {
            grapeIds.add(grape.getId());
        }
        if (regionId != null) {
            regionIds.add(regionId);
        }
        // The prices start from the default range when it has defaults; otherwise they stay null.
        applyPriceDefaults(ModelConverter.getDefaultPriceRange());

        this.focusId = focusId;
        this.callbackClass = callbackClass;
    }

    public void applyPriceDefaults(PriceRange priceRange) {
        if (priceRange != null && priceRange.defaults != null) {
            minPrice = priceRange.defaults.minimum;
            maxPrice = priceRange.defaults.maximum;
        }
    }

    public void setRegionIds(List<Long> regionIds) {
        // Copies into the existing final list, so references held elsewhere see the change; a null
        // argument throws.
        this.regionIds.clear();
        this.regionIds.addAll(regionIds);
    }

    public void setRegionId(long regionId) {
        setRegionIds(Collections.singletonList(regionId));
    }

    public void setCountryIds(List<Integer> countryIds) {
        this.countryIds.clear();
        this.countryIds.addAll(countryIds);
    }

    public void setUsePriceRange(boolean usePriceRange) {
        this.usePriceRange = usePriceRange;
    }

    public void setPriceRange(Float minPrice, Float maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public void setOnlyRated(boolean onlyRated) {
        this.onlyRated = onlyRated;
    }

    public void setGrapeIds(List<Long> grapeIds) {
        this.grapeIds.clear();
        this.grapeIds.addAll(grapeIds);
    }

    public void setGrapeId(long grapeId) {
        setGrapeIds(Collections.singletonList(grapeId));
    }

    @Override
    protected com.birbit.android.jobqueue.RetryConstraint shouldReRunOnThrowable(Throwable throwable, int i, int i1) {
        // Any thrown error, such as an IOException from the request, cancels the job instead of
        // running it again.
        return com.birbit.android.jobqueue.RetryConstraint.CANCEL;
    }

    public List<Vintage> getVintages() {
        return vintages;
    }

    public CheckoutPriceMapper.ResultsInfo getExploreStats() {
        return exploreStats;
    }

    @Override
    public void onAdded() {
    }

    public void setPaging(int offset, int pageSize, int minimumMatches) {
        setPaging(offset, pageSize, minimumMatches, false);
    }

    /**
     * When inStockOnly is true, onRun adds the availability filter vc to the query; the
     * three-argument form passes false.
     */
    public void setPaging(int offset, int pageSize, int minimumMatches, boolean inStockOnly) {
        this.offset = offset;
        this.pageSize = pageSize;
        this.minMatches = minimumMatches;
        this.inStockOnly = inStockOnly;
    }

    @Override
    public void onRun() throws IOException {
        // Prices are sent only when usePriceRange is set, and focusId goes as a one-element list.
        Response exploreResultResponse = ApiClient.getInstance().getGoRestInterface().explore(offset, pageSize, regionIds, countryIds,
                null, grapeIds, null, null,
                focusId != null ? Collections.singletonList(focusId) : null, null, null, null, usePriceRange ? minPrice : null, usePriceRange ? maxPrice : null, ModelConverter.getDefaultCurrency(),
                CommonHelpers.getStringPref("pref_key_state", null), null, null, null, null,
                null, null, null, null, null, null, null,
                Boolean.TRUE.equals(inStockOnly) ? PriceAvailabilityType.vc : null, null, null, null, onlyRated, null, wineIds, false).execute();
        if (!exploreResultResponse.isSuccessful()) {
            EventBus.getDefault().post(new ExploreFailedEvent(callbackClass));
            return;
        }
        ExploreResult exploreResult = (ExploreResult) exploreResultResponse.body();
        // The threshold is 5 when a focus id is set and minMatches otherwise, and the comparison
        // is strict: with the default of 2, at least three matched records are needed.
        if (exploreResult.matches != null && !exploreResult.matches.isEmpty() && exploreResult.records_matched > (focusId != null ? 5 : minMatches)) {
            vintages = new ArrayList<>();

            for (MatchBackend match : exploreResult.matches) {
                // Each match is saved first and then loaded back from the vintage table, so the
                // list holds database entities.
                VintageUtils.saveVintageBackend(match.vintage);
                Vintage vintage = CommonHelpers.loadVintage(match.vintage, WineDatabaseHelper.getVintageDao());
                vintages.add(vintage);
            }

            exploreStats = CheckoutPriceMapper.collectExplorePrices(exploreResult, focusId == null);

            // The same strict threshold applies to the vintages actually returned on this page.
            // With a focus id and a page size of 5, at most 5 arrive, so this check fails unless
            // pageSize was raised.
            if (vintages.size() > (focusId != null ? 5 : minMatches)) {
                List<Long> vintageIds = new ArrayList<>();
                for (Vintage vintage : vintages) {
                    vintageIds.add(vintage.getId());
                }

                EventBus.getDefault().post(new VintageSelection(regionIds, grapeIds, vintages, callbackClass));
                return;
            }

            // Enough records matched but too few vintages came back
            EventBus.getDefault().post(new ExploreFailedEvent(callbackClass));
            return;
        }


        // Too few matched records, or none, is not treated as a failure: listeners get a selection
        // with null vintages.
        EventBus.getDefault().post(new VintageSelection(regionIds, grapeIds, null, callbackClass));
    }

    public void setFocusId(Long focusId) {
        this.focusId = focusId;
    }
}
