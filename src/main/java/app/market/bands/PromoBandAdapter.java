/*
 * Builds the promo-offers band. load() makes blocking calls: it fetches the country manager,
 * searches deals in a best-of price range, retries with a fallback range when that finds three or
 * fewer, then fills an ExploreResultsAdapter with the found vintages and their prices and reports
 * success or error. onCreateViewHolder reads what load left behind (promosAdapter, countryManager,
 * priceMap, showAllVisible) to wire the nested list, price prefetching and the read-more dialog or
 * show-all button. A cart's merchant id switches the layout, title, search filter and whether the
 * band's own price map is used.
 */
package app.market.bands;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CountryManager;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.restmanager.vivinomodels.CartBackend;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.helpers.CommonHelpers;
import app.api.ApiClient;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.tracking.EventTracker;
import app.cart.fragments.LoadListener;
import app.cart.fragments.ReadMoreDialog;
import app.explore.results.ExploreResultsAdapter;
import ui.sections.BaseContext;

import retrofit2.Response;
import app.model.ModelConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromoBandAdapter extends MarketBandAdapter {
    /** How many idle stops at the deals list's end were seen (0 to 2), for the loading calls. */
    public int bandPosition;

    /**
     * Hides the base class field of the same name; only this one is set, by the constructor.
     */
    public FragmentActivity activity;

    /**
     * Set in load only when there is no merchant and more than five records matched.
     */
    public boolean showAllVisible;
    public String countryCode;
    public CountryManager countryManager;
    public ExploreResultsAdapter promosAdapter;
    /**
     * Set only for a merchant band; otherwise it stays null and prefetching uses each vintage's
     * own price availability.
     */
    public LongSparseArray<PriceAvailabilityResponse.Price> priceMap;
    /**
     * Taken from the cart; null without a cart, which selects the non-merchant layout and search.
     */
    public Long merchantId;
    public int offset = 0;

    /**
     * Pairs the price mapper's result with the vintages converted from it, so prices can be looked
     * up by vintage id.
     */
    public class VintageGroup {
        public final CheckoutPriceMapper.ResultsInfo vintageCartGroup;
        public final List<Vintage> vintages;

        public VintageGroup(CheckoutPriceMapper.ResultsInfo vintageCartGroup, List<Vintage> vintages) {
            this.vintageCartGroup = vintageCartGroup;
            this.vintages = vintages;
        }
    }

    /**
     * The range of the last search, read later by the show-all intent.
     */
    public int minPrice;
    public int maxPrice;

    public PromoBandAdapter(BaseContext parent, FragmentActivity activity, CartBackend cart) {
        super(parent);
        this.activity = activity;
        if (cart != null) {
            merchantId = cart.merchant_id;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromoViewHolder promoHolder = (PromoViewHolder) holder;
    }

    @Override
    public synchronized void load(LoadListener callback) throws IOException {
        // Clearing canceled before storing the callback lets this load report even after an
        // earlier cancel().
        canceled = false;
        this.callback = callback;

        countryCode = MainApplication.getPreferences().getString("pref_key_country", "");
        String stateCode = ApiClient.getInstance().getPreferences().getString("pref_key_state", null);
        Response<ExploreResult> exploreResponse = null;
        // Results of an earlier load are cleared first, so a failed load leaves no stale country
        // manager or price map.
        countryManager = null;
        priceMap = null;

        // With no country preference, nothing is requested and the band reports an error.
        if (!TextUtils.isEmpty(countryCode)) {
            // execute() blocks the calling thread until the response arrives; IOExceptions
            // propagate to the caller of load.
            Response<CountryManager> countryManagerResponse = ApiClient.getInstance().getGoRestInterface().getCountryManager(countryCode, countryCode, stateCode).execute();
            if (countryManagerResponse.isSuccessful()) {
                countryManager = countryManagerResponse.body();
                if (countryManager != null) {
                    PriceRange priceRange;

                    // First, try the best-of price range.
                    priceRange = BestOfSection.buildPriceRange();
                    if (priceRange != null) {
                        exploreResponse = fetchExploreResults((int) priceRange.defaults.minimum, (int) priceRange.defaults.maximum);
                    }

                    // If the response is not ok or it matched fewer than 4 results, try again with the fallback price range
                    priceRange = ModelConverter.getPriceRange(true);
                    // Example: 3 matches trigger the second search, while 4 keep the first result.
                    // The retry overwrites minPrice and maxPrice, so show-all uses the range of
                    // the search that was kept. Without a fallback range the first response stays
                    // as it is.
                    if ((exploreResponse == null || !exploreResponse.isSuccessful() || exploreResponse.body() == null || exploreResponse.body().records_matched <= 3) && priceRange != null) {
                        buildVintageGroup(exploreResponse);
                        exploreResponse = fetchExploreResults((int) priceRange.defaults.minimum, (int) priceRange.defaults.maximum);
                    }

                    // A failed or missing response here falls through to notifyError.
                    if (exploreResponse != null && exploreResponse.isSuccessful()) {
                        // Populate prices
                        VintageGroup vintageGroup = buildVintageGroup(exploreResponse);
                        LongSparseArray<PriceAvailabilityResponse.Price> mapping = new LongSparseArray<>(10);
                        if (vintageGroup != null && vintageGroup.vintages != null && !vintageGroup.vintages.isEmpty()) {
                            List<Long> prices = new ArrayList<>();
                            for (Vintage v : vintageGroup.vintages) {
                                // Vintages without a price are still added to the adapter but get
                                // no entry in the mapping.
                                PriceAvailabilityResponse.Price price = vintageGroup.vintageCartGroup.prices.get(v.getId());
                                if (price != null) {
                                    prices.add(price.id);
                                    mapping.put(v.getId(), price);
                                }
                            }

                            // Set adapter
                            promosAdapter = new ExploreResultsAdapter(activity, activity.getSupportFragmentManager(), TrackingSource.MARKET_DEALS);
                            promosAdapter.bandType = "Promo offers";
                            if (merchantId == null && exploreResponse.body().records_matched > 5) {
                                showAllVisible = true;
                            }
                            promosAdapter.addVintages(vintageGroup.vintages);
                            promosAdapter.dealMode = true;
                            promosAdapter.showDiscountPrices = true;
                            promosAdapter.merchantId = merchantId;
                            promosAdapter.addPriceAvailabilities(mapping);

                            // Kept only for a merchant band, where prefetchPrices is given this
                            // map instead of reading prices from the vintages.
                            if (merchantId != null) {
                                priceMap = mapping;
                            }

                            if (exploreResponse.body().market != null) {
                                promosAdapter.currency = exploreResponse.body().market.currency;
                            }

                            // Makes prefetchPrices and loadReviewsFor read vintages from, and
                            // refresh, the promos adapter.
                            dataSource = promosAdapter;

                            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", promosAdapter.bandType, "Position of the band", getBandPosition());

                            // Done
                            notifySuccess();
                            // Success returns here; every other path, including an empty vintage
                            // group, ends at notifyError below.
                            return;
                        }
                    }
                }
            }
        }

        notifyError();
    }

    /**
     * Stores the range for the show-all intent, then runs a blocking explore search limited to
     * that price range, the xdo price type, the current currency and state, and the merchant when
     * one is set.
     */
    public final Response<ExploreResult> fetchExploreResults(int min, int max) throws IOException {
        minPrice = min;
        maxPrice = max;
        return ApiClient.getInstance().getGoRestInterface().explore(
                0,
                5,
                null,
                null,
                null,
                null,
                null,
                null,
                merchantId != null ? Collections.singletonList(merchantId) : null,
                null,
                null,
                null,
                (float) min,
                (float) max,
                ModelConverter.getCurrencyCode(),
                CommonHelpers.getStringPref("pref_key_state", null),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                PriceAvailabilityType.xdo,
                null,
                null,
                null,
                null,
                null,
                null,
                false).execute();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Reads promosAdapter, priceMap, countryManager and showAllVisible as the last load left
        // them.
        PromoViewHolder holder = new PromoViewHolder(LayoutInflater.from(parent.getContext()).inflate(merchantId != null ? R.layout.item_market_promos_merchant : R.layout.item_market_promos, parent, false));
        holder.promosList.setAdapter(promosAdapter);
        holder.promosList.setNestedScrollingEnabled(false);
        holder.promosList.setHasFixedSize(true);
        holder.promosList.addOnScrollListener(new SectionScrollListener(this, holder));
        addPagingListener(holder.promosList, merchantId != null ? priceMap : null);

        // Positions 0 and 1 are prefetched now because the scroll listener only fires once
        // scrolling stops.
        prefetchPrices(0, 1, merchantId != null ? priceMap : null);

        if (merchantId != null) {
            holder.titleView.setText(activity.getString(R.string.handpicked_soltator_offers));
        } else {
            holder.subtitleView.setText(activity.getString(R.string.country_manager_short_description_and_read_more, countryManager != null ? countryManager.short_description : ""));
            try {
                // Any dialog already shown under the same tag is removed in the same transaction,
                // so only one is open, and the back stack entry lets back close it.
                holder.subtitleView.setOnClickListener(v -> {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Promo offers", "Action", "Read more", "Position of the band", getBandPosition());
                    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("ReadMoreDialogFragment");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    // The thumbnail is null unless the user, image and variations are all present.
                    String imageThumbnail = countryManager != null && countryManager.user != null && countryManager.user.image != null && countryManager.user.image.variations != null ? countryManager.user.image.variations.small_square.toString() : null;
                    ReadMoreDialog.newInstanceForCountry(activity.getString(R.string.handpicked_soltator_offers), countryManager != null ? countryManager.long_description : "", null, countryCode, countryManager != null && countryManager.user != null ? countryManager.user.getId() : null, true, countryManager != null && countryManager.user != null ? countryManager.user.getAlias() : null, imageThumbnail).show(ft, "ReadMoreDialogFragment");
                });
            } catch (Resources.NotFoundException nfe) {
                Log.w("j.v.b.f.b0.i", "NotFoundException: " + nfe);
            }

            // The button is touched only when showAllVisible is set; otherwise it keeps the
            // visibility from the layout.
            if (showAllVisible) {
                holder.showAllButton.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    // The activity is named by class string, with the offer flag and the last
                    // searched price range as float extras.
                    intent.setClassName(activity, "com.android.vivino.activities.ExploreResultsActivity");
                    intent.putExtra("offer", true);
                    intent.putExtra("price_min", Float.valueOf(minPrice));
                    intent.putExtra("price_max", Float.valueOf(maxPrice));
                    activity.startActivity(intent);
                });
                holder.showAllButton.setVisibility(View.VISIBLE);
            }
        }

        return holder;
    }

    /**
     * Returns null for a null or unsuccessful response; the flag given to collectExplorePrices is
     * true only when no merchant is set.
     */
    public final VintageGroup buildVintageGroup(Response<ExploreResult> exploreResponse) {
        if (exploreResponse != null && exploreResponse.isSuccessful()) {
            CheckoutPriceMapper.ResultsInfo vintageCartGroup = CheckoutPriceMapper.collectExplorePrices(exploreResponse.body(), merchantId == null);
            List<Vintage> vintages = VintageUtils.toVintages(vintageCartGroup.vintages);
            return new VintageGroup(vintageCartGroup, vintages);
        }
        return null;
    }

    public static class PromoViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView promosList;
        public TextView titleView;
        public TextView subtitleView;
        public TextView showAllButton;

        public PromoViewHolder(View view) {
            super(view);
            // Views are looked up once here so binding and setup reuse them.
            promosList = (RecyclerView) view.findViewById(R.id.wines);
            titleView = (TextView) view.findViewById(R.id.promos_title);
            subtitleView = (TextView) view.findViewById(R.id.promos_subtitle);
            ImageView expertPicture = (ImageView) view.findViewById(R.id.expert_picture);
            showAllButton = (TextView) view.findViewById(R.id.show_all);
        }
    }
}
