/*
 * Looks for wines to suggest next to a given vintage and posts them on the event bus as a
 * VintageComparison. onRun first checks the remote config, the size of the user's collection, shop
 * availability, the vintage year, open carts and the order count, and returns silently if any
 * check fails. It then derives a rating band and a price band from the vintage's statistics and
 * median price. It calls findSimilarVintage for two picks: the cheapest wine at or below the
 * median price within the rating band, and a wine within 15% either side of the median. Each pick
 * searches by wine style and type first and falls back to the wine's grapes.
 */
package app.jobs;

import org.greenrobot.eventbus.EventBus;
import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.Median;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.VintageDao;
import com.android.soltator.databasemanager.vivinomodels.VintageStatistics;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.android.vivino.jsonModels.GrapeFilter;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.MatchBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.CartStore;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.model.holder.VintageComparison;
import app.util.ModelConverter;

import com.birbit.android.jobqueue.Params;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimilarWineJob extends Job {
	public static final String TAG = SimilarWineJob.class.getSimpleName();
	public long vintageId;
	/**
	 * Half-width of the rating band; ratings are capped at 5.0 when the upper bound is widened.
	 */
	public float ratingTolerance = 0.1f;

	public SimilarWineJob(long vintageId) {
		super(createQueue());
		this.vintageId = vintageId;
	}

	/**
	 * Priority 10, and the job waits for a network connection.
	 */
	private static Params createQueue() {
		Params queueParams = new Params(10);
		queueParams.requireNetwork();
		return queueParams;
	}

	/**
	 * Runs one explore search with the given filters and returns the first match that has a bottle
	 * image, after saving it locally and loading it back from the vintage table. An I/O failure,
	 * an unsuccessful response or an empty result gives null.
	 */
	public final Vintage findSimilarVintage(List<Long> wineStyleIds,
			List<Integer> wineTypeIds, List<Long> grapeIds,
			Float priceLowerBound, Float priceHigherBound,
			Float ratingLowerBound, Float ratingHigherBound, String sortBy,
			String sortBy2) {
		retrofit2.Response response = null;
		try {
			// No grapes means no grape filter; one grape asks for varietal wines, and two or more
			// ask for blends that include them.
			final GrapeFilter grapeFilter = grapeIds == null
					|| grapeIds.isEmpty() ? //
					null : grapeIds.size() == 1 ? //
							GrapeFilter.VARIETAL : //
							GrapeFilter.BLEND_INCLUSIVE //
			;
			response = ApiClient
					.getInstance()
					.getGoRestInterface()
					.explore(0, 15, wineStyleIds, wineTypeIds, null, grapeIds, null, null, null,
							ratingLowerBound, ratingHigherBound, null,
							priceLowerBound, priceHigherBound, app.pricing.ModelConverter.getDefaultCurrency(),
							MainApplication.getPreferences().getString("pref_key_state", null),
							null, null, null, null, null, null, null, null, null,
							null, null, PriceAvailabilityType.vc, sortBy, sortBy2, grapeFilter,
							null, null, null, false).execute();
		} catch (IOException e) {
			// ignore this
		}
		if (response != null && response.isSuccessful()) {
			ExploreResult explore = (ExploreResult) response.body();
			if (explore.matches != null && !explore.matches.isEmpty()) {
				// Prices from the whole result are collected before a single match is picked.
				CheckoutPriceMapper.collectExplorePrices(explore, true);
				for (MatchBackend match : explore.matches) {
					// Matches without a bottle image are skipped; if none has one, the method
					// returns null.
					if (VintageUtils.getBackendBottleUri(match.vintage) != null) {
						// we take first match that has image
						VintageUtils.saveVintageBackend(match.vintage);
						VintageDao vintageDao = WineDatabaseHelper
								.getVintageDao();
						return (Vintage) CommonHelpers.loadById(match.vintage,
								vintageDao);
					}
				}
			}
		}
		return null;
	}

	@Override
	public void onRun() throws IOException {
		Vintage vintage = WineDatabaseHelper.getVintageDao().load(vintageId);

		if (vintage == null || vintage.getLocal_wine() == null) {
			return;
		}

		Wine wine = vintage.getLocal_wine();

		// Feature gate: the job proceeds only when this remote value is exactly 1.
		if (RemoteConfigManager.getInstance().getLongValue(
				RemoteConfigKey.vc_new_similar_wine_page) != 1) {
			return;
		}

		// Users with fewer than 10 user vintages get no suggestion.
		if (UserVintageRepository.countUserVintages(CoreApplication
				.getCurrentUserId()) < 10) {
			return;
		}

		if (!MainApplication.isShopLaunchedInCountry()) {
			return;
		}

		if (VintageUtils.isUnknownYear(vintage)) {
			return;
		}

		User currentUser = MainApplication.getCurrentUser();
		if (currentUser == null) {
			return;
		}

        List<CartBackend> carts = CartStore.carts;

		boolean hasAtLeastOnePurchaseRequest = false;

		// Any valid cart holding a valid item stops the job; a null cart list counts as no carts.
		if (carts != null) {
			for (CartBackend cartBackend : carts) {
				if (cartBackend.valid && cartBackend.hasAtLeastOneValidItem()) {
					hasAtLeastOnePurchaseRequest = true;
					break;
				}
			}
		}
		if (hasAtLeastOnePurchaseRequest) {
			return;
		}

		// A null order count passes; otherwise, more orders than the remote threshold stops the
		// job.
		if (currentUser.getPurchase_order_count() != null
				&& currentUser.getPurchase_order_count() > RemoteConfigManager
						.getInstance().getLongValue(
								RemoteConfigKey.vc_new_similar_orders_condition)) {
			return;
		}

		WineStyle wineStyle = wine.getWineStyle();
		List<Long> wineStyleIds = null;
		if (wineStyle != null) {
			wineStyleIds = new ArrayList<Long>(1);
			wineStyleIds.add(wineStyle.getId());
		}

		List<Integer> wineTypeIds = null;
		if (wine.getType_id() != null) {
			wineTypeIds = new ArrayList<Integer>(1);
			// The search filter takes the type's number, while the comparison later keeps the type
			// itself.
			wineTypeIds.add(wine.getType_id().number());
		}

		List<Grape> grapeList = wine.getGrapeList();
		VintageStatistics vintageStatistics = vintage.getLocal_statistics();
		Float ratingLowerBound = null;
		Float ratingHigherBound = null;
		// Only a positive average gives a band. For example, an average of 3.8 gives about 3.7 to
		// 3.9. Near either end, the band is widened on one side only, so 4.95 gives 4.85 to 4.95
		// and 0.05 gives 0.05 to 0.15.
		if (vintageStatistics != null
				&& vintageStatistics.getRatings_average() != null
				&& vintageStatistics.getRatings_average() > 0) {
			Float ratings_average = vintageStatistics.getRatings_average();
			ratingLowerBound = ratings_average;
			ratingHigherBound = ratings_average;

			if (ratings_average != null && ratings_average >= ratingTolerance) {
				ratingLowerBound = ratings_average - ratingTolerance;
			}
			if (ratings_average != null
					&& ratings_average <= 5.0f - ratingTolerance) {
				ratingHigherBound = ratings_average + ratingTolerance;
			}
		}

		PriceAvailability priceAvailability = vintage.getPriceAvailability();

		Float priceLowerBound = null;
		Float priceHigherBound = null;
		Float priceMedian = null;
		if (priceAvailability != null) {
			Median median = priceAvailability.getMedian();
			if (median != null) {
				float tolerance = 0.15f;
				// The price band is the median plus or minus 15%, so a median of 20 gives 17 to
				// 23. A missing price availability or median leaves all three values null.
				priceLowerBound = median.getAmount() - median.getAmount()
						* tolerance;
				priceHigherBound = median.getAmount() + median.getAmount()
						* tolerance;
				priceMedian = median.getAmount();
			}
		}

        // Without a rating band and a median price, no search runs, even though the second pick
        // filters on price alone.
        if (ratingLowerBound == null || ratingHigherBound == null
				|| priceMedian == null) {
			return;
		}

        Vintage similarVintageByPriceAndRating = null;
        if (wineStyle != null) {
            // The search has no lower price bound, uses the median as the upper bound and sorts by
            // price ascending, which gives the cheapest wine in the rating band that costs at most
            // the median.
            similarVintageByPriceAndRating = findSimilarVintage(
                    wineStyleIds,
                    wineTypeIds,
                    null,
                    null,
                    priceMedian,
                    ratingLowerBound,
                    ratingHigherBound,
                    "price",
                    "asc");
        }

        // The grape fallback runs only when the style search found nothing or the wine has no
        // style.
        if (similarVintageByPriceAndRating == null && grapeList != null && !grapeList.isEmpty()) {
            List<Long> grapeIds = new ArrayList<Long>(grapeList.size());
            for (Grape grape : grapeList) {
                grapeIds.add(grape.getId());
            }
            similarVintageByPriceAndRating = findSimilarVintage(
                    null,
                    null,
                    grapeIds,
                    null,
                    priceMedian,
                    ratingLowerBound,
                    ratingHigherBound,
                    "price",
                    "asc");
        }

        Vintage similarVintageBySoltatorScore = null;
        boolean matchByGrape = false;
        List<Long> grapeIds = null;

        // This search uses the price band only, with no rating filter and no sort order.
        if (wineStyle != null) {
            similarVintageBySoltatorScore = findSimilarVintage(wineStyleIds,
                    wineTypeIds, null, priceLowerBound,
                    priceHigherBound, null, null, null, null);
        }
        if (similarVintageBySoltatorScore == null && grapeList != null && !grapeList.isEmpty()) {
            grapeIds = new ArrayList<Long>(grapeList.size());
            for (Grape grape : grapeList) {
                grapeIds.add(grape.getId());
            }
            similarVintageBySoltatorScore = findSimilarVintage(
                    null,
                    null,
                    grapeIds,
                    priceLowerBound,
                    priceHigherBound,
                    null,
                    null,
                    null,
                    null);
            // Set whenever the grape search ran, so the comparison reports grape ids rather than
            // style and type.
            matchByGrape = true;
        }

        // When both searches land on the same vintage, only the score pick is kept.
        if (similarVintageByPriceAndRating != null && similarVintageBySoltatorScore != null
                && similarVintageByPriceAndRating.getId() == similarVintageBySoltatorScore.getId()) {
            similarVintageByPriceAndRating =  null;
        }

		if (similarVintageByPriceAndRating != null
				|| similarVintageBySoltatorScore != null) {

			VintageComparison vintageComparison = new VintageComparison(
					vintageId, similarVintageByPriceAndRating,
					similarVintageBySoltatorScore);

			// The price band and the filter that found the score pick travel with it; the
			// price-and-rating pick carries no filter data.
			if (similarVintageBySoltatorScore != null) {
				vintageComparison.priceFrom = priceLowerBound;
				vintageComparison.priceTo = priceHigherBound;

				if (matchByGrape) {
					vintageComparison.grapeIds = grapeIds;
				} else {
					vintageComparison.wineStyleIds = wineStyleIds;
					if (wine.getType_id() != null) {
						vintageComparison.wineTypes = new ArrayList<>(1);
						vintageComparison.wineTypes.add(wine.getType_id());
					}
				}
			}
			EventBus.getDefault().post(vintageComparison);
		}
	}
}
