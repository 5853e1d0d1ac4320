/*
 * Market band that shows discounted wines in a horizontal list, either country-wide or, when
 * sellerId is set, for one merchant. handleError does the load: it reads the country and state
 * preferences and fetches the country-manager editorial. It then runs a deals search in the
 * default price range, repeats the search with the fallback range when that finds three or fewer
 * matches, and passes an ExploreResultsAdapter with prices to the callback. onCreateViewHolder
 * reads countryManager, showMore, minPrice and maxPrice as the last load left them,
 * onBindViewHolder attaches the adapter, and PromosScrollListener updates loadState.
 */
package app.market.band;

import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CountryManager;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiClient;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.cart.fragments.LoadCallback;
import app.cart.fragments.ReadMoreDialog;
import app.explore.results.ExploreResultsAdapter;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.helpers.CommonHelpers;
import app.market.bands.BestOfSection;
import app.market.bands.VintageListAdapter;
import app.model.ModelConverter;
import app.tracking.EventTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromoOffersBand extends VintageListAdapter {

    /**
     * Returns a constant tag string; PromosScrollListener calls it each time scrolling settles.
     */
    public static String getLogTag() {
        return "d0";
    }


    /**
     * Values of loadState: idle means the list is not resting on its last item, while once and
     * twice count consecutive settled scrolls that end there. PromosScrollListener posts one
     * scroll event on each step up.
     */
    final static int STATE_USER_INTERACTION_IDLE = 0;


    final static int STATE_AT_END_ONCE = 1;


    final static int STATE_AT_END_TWICE = 2;


    /**
     * Public and mutable because PromosScrollListener reads and writes it directly; every holder
     * this band creates shares this one value.
     */
    public int loadState = STATE_USER_INTERACTION_IDLE;

    // Currently selected country.
    public String countryCode;

    // Editorial for the current country.
    public CountryManager countryManager;

    // The min value of the prices.
    public int minPrice;

    // The max value of the prices.
    public int maxPrice;

    // The promo offers vintages.
    public ExploreResultsAdapter promoAdapter;

    // True if we want to show the Show more button.
    public boolean showMore;

    /**
     * Null for the country-wide band. When it is set, the merchant layout and title are used,
     * explore is filtered to this seller, Show all is never enabled, and the adapter receives it
     * as merchantId.
     */
    public Long sellerId;

    public FragmentActivity activity;

    public PromoOffersBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter recyclerViewComposingAdapter, FragmentActivity activity) {
        super(recyclerViewComposingAdapter);
        this.activity = activity;
    }

    @Override
    public String getBandName() {
        return "Promo offers";
    }

    @Override
    public BandType getBandType() {
        return BandType.DEALS;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final PromosViewHolder promosViewHolder = (PromosViewHolder) holder;
        // The item is cast to ExploreResultsAdapter, the type that handleError delivers, and the
        // nested list then shows its wines.
        final ExploreResultsAdapter adapter = (ExploreResultsAdapter) getItem(position);
        promosViewHolder.wines.setAdapter(adapter);
        trackBandShown(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final PromosViewHolder holder = new PromosViewHolder(inflater.inflate(sellerId != null ? R.layout.item_market_promos_merchant : R.layout.item_market_promos, parent, false));
        holder.wines.setNestedScrollingEnabled(false);
        holder.wines.setHasFixedSize(true);
        // Each holder gets its own listener, but all the listeners update this band's single
        // loadState.
        holder.wines.addOnScrollListener(new PromosScrollListener(this, holder));

        // Promo offers for "handpicked and merchant" round have different stylings.
        if (sellerId != null) {
            holder.title.setText(activity.getString(R.string.handpicked_soltator_offers));
        } else {
            // The short description is formatted into the subtitle; when there is no country
            // manager, an empty string is put in its place.
            holder.subtitle.setText(activity.getString(R.string.country_manager_short_description_and_read_more,
                    countryManager != null ? countryManager.short_description : ""));
            try {
                holder.subtitle.setOnClickListener(view -> {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND,
                            "Band type", "Promo offers", "Action", "Read more", "Position of the band", holder.getAdapterPosition());
                    // A dialog already shown under the same tag is removed in the same
                    // transaction, so a second tap does not stack two dialogs; the back-stack
                    // entry lets Back pop the dialog.
                    final FragmentTransaction fm = activity.getSupportFragmentManager().beginTransaction();
                    final Fragment prev = activity.getSupportFragmentManager().findFragmentByTag("ReadMoreDialogFragment");
                    if (prev != null) {
                        fm.remove(prev);
                    }
                    fm.addToBackStack((String) null);
                    // Every country-manager field is null-guarded, and the image URL is read only
                    // when user, image and variations are all present.
                    ReadMoreDialog.newInstanceForCountry(
                            activity.getString(R.string.handpicked_soltator_offers),
                            countryManager != null ? countryManager.long_description : "",
                            null,
                            countryCode,
                            countryManager != null && countryManager.user != null ? countryManager.user.getId() : null,
                            true,
                            countryManager != null && countryManager.user != null ? countryManager.user.getAlias() : null,
                            countryManager != null && countryManager.user != null && countryManager.user.image != null && countryManager.user.image.variations != null ?
                                    countryManager.user.image.variations.small_square.toString() : null
                    ).show(fm, "ReadMoreDialogFragment");
                });
            } catch (Resources.NotFoundException e) {
                Log.w("j.v.b.f.c0.d0", "NotFoundException: " + e);
            }

            // Only handleError sets showMore, so this listener is wired only when the holder is
            // created after a load has enabled it.
            if (showMore) {
                holder.showAll.setOnClickListener(view -> {
                    // Start the Promo offers page from here.
                    final Intent intent = new Intent();
                    // The activity is named by a string, so the compiler cannot check it. The
                    // price range sent is the one from the last fetchExplore call, which after a
                    // fallback is the fallback range.
                    intent.setClassName(activity, "com.android.vivino.activities.ExploreResultsActivity");
                    intent.putExtra("offer", true);
                    intent.putExtra("price_min", Float.valueOf(minPrice));
                    intent.putExtra("price_max", Float.valueOf(maxPrice));
                    activity.startActivity(intent);
                });

                holder.showAll.setVisibility(View.VISIBLE);
            }
        }

        return holder;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        // If the country is not set, report an error.
        countryCode = MainApplication.getPreferences().getString("pref_key_country", "");
        final String state = ApiClient.getInstance().getPreferences().getString("pref_key_state", null);
        // Cleared before any request, so that a failed load does not leave the previous country's
        // editorial in place.
        countryManager = null;
        if (countryCode == null) {
            loadCallback.onError();
            return;
        }

        // Blocking call that passes the country code as both of the first two arguments; any
        // unsuccessful response ends the load with onError.
        retrofit2.Response countryManagerResponse = ApiClient.getInstance().getGoRestInterface().getCountryManager(countryCode, countryCode, state).execute();
        if (countryManagerResponse.isSuccessful()) {
            countryManager = (CountryManager) countryManagerResponse.body();
        } else {
            loadCallback.onError();
            return;
        }

        if (countryManager == null) {
            loadCallback.onError();
            return;
        }

        // First try default values.
        retrofit2.Response<ExploreResult> explore = null;
        // With no default range, explore stays null, and the fallback condition below then holds.
        PriceRange priceRange = BestOfSection.buildPriceRange();
        if (priceRange != null) {
            explore = fetchExplore((int) priceRange.defaults.minimum, (int) priceRange.defaults.maximum);
        }

        // If we didn't get any data, or not enough, try fallback value.
        PriceRange priceRangeFallback = ModelConverter.getPriceRange(true);
        // The fallback runs when the default search returned no response, failed, had no body, or
        // matched three or fewer records, and only if a fallback range exists. For example, 3
        // matches retries with the fallback, while 4 keeps the default result.
        if ((explore == null || !explore.isSuccessful() || explore.body() == null || explore.body().records_matched <= 3) && priceRangeFallback != null) {
            // First convert the result of the default range search.
            toVintageResult(explore);

            // Then do the fallback.
            explore = fetchExplore((int) priceRangeFallback.defaults.minimum, (int) priceRangeFallback.defaults.maximum);
        }

        // After a fallback, explore holds the fallback response, so if that request fails the load
        // ends even when the default search had found wines.
        if (explore == null || !explore.isSuccessful()) {
            loadCallback.onError();
            return;
        }

        final VintageResult result = toVintageResult(explore);

        // An empty vintage list after conversion also counts as a failed load.
        if (result == null || result.vintages == null || result.vintages.isEmpty()) {
            loadCallback.onError();
            return;
        }

        // Maps each vintage id to its price entry. Vintages with no entry in result.prices are
        // left out of the cache but stay in result.vintages.
        final LongSparseArray<PriceAvailabilityResponse.Price> priceCache = new LongSparseArray<>(10);
        final List<Long> priceIds = new ArrayList<>();
        for (Vintage vintage : result.vintages) {
            final PriceAvailabilityResponse.Price price = result.result.prices.get(vintage.getId());
            if (price != null) {
                priceIds.add(price.id);
                priceCache.put(vintage.getId(), price);
            }
        }

        promoAdapter = new ExploreResultsAdapter(activity, activity.getSupportFragmentManager(), TrackingSource.MARKET_DEALS);
        promoAdapter.priceAvailabilities = priceCache;
        promoAdapter.initialScrollPosition = 1;
        promoAdapter.bandType = "Promo offers";

        // Show all is offered only for the country-wide band and only when more than five records
        // matched; for example, 6 matches sets showMore.
        if (sellerId == null && explore.body().records_matched > 5) {
            showMore = true;
        }

        promoAdapter.addVintages(result.vintages);
        promoAdapter.dealMode = true;
        promoAdapter.showDiscountPrices = true;
        promoAdapter.merchantId = sellerId;
        promoAdapter.addPriceAvailabilities(priceCache);
        // The currency is copied only when the response carries a market.
        if (explore.body().market != null) {
            promoAdapter.currency = explore.body().market.currency;
        }

        loadCallback.execute(promoAdapter);
    }

    /**
     * Besides running the blocking search, this stores the bounds in minPrice and maxPrice for the
     * Show all intent. Callers cast the range defaults to int, so a default of 12.9 is sent as 12.
     */
    public final retrofit2.Response<ExploreResult> fetchExplore(int minPrice, int maxPrice) throws IOException {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;

        // Deals search within the given price range.
        return ApiClient.getInstance().getGoRestInterface().explore(
                0,
                5,
                null,
                null,
                null,
                null,
                null,
                null,
                sellerId != null ? Collections.singletonList(sellerId) : null,
                null,
                null,
                null,
                Float.valueOf(minPrice),
                Float.valueOf(maxPrice),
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
                Integer.valueOf(0),
                PriceAvailabilityType.xdo,
                null,
                null,
                null,
                null,
                null,
                null,
                false).execute();
    }

    /**
     * Returns null for a missing or unsuccessful response. Otherwise CheckoutPriceMapper collects
     * vintages and prices from the body, with sellerId == null passed as its flag, and the
     * vintages are converted to database Vintage objects.
     */
    public final VintageResult toVintageResult(retrofit2.Response<ExploreResult> explore) {
        if (explore == null || !explore.isSuccessful()) {
            return null;
        }

        final CheckoutPriceMapper.ResultsInfo result = CheckoutPriceMapper.collectExplorePrices(explore.body(), sellerId == null);
        final List<Vintage> vintages = VintageUtils.toVintages(result.vintages);
        VintageResult vintageResult = new VintageResult(result, vintages);
        return vintageResult;
    }

    /**
     * Pairs the mapper's ResultsInfo, whose prices map handleError reads by vintage id, with the
     * converted vintages.
     */
    public class VintageResult {
        public final CheckoutPriceMapper.ResultsInfo result;
        public final List<Vintage> vintages;

        public VintageResult(CheckoutPriceMapper.ResultsInfo result, List<Vintage> vintages) {
            this.result = result;
            this.vintages = vintages;
        }
    }

    /**
     * Both promo layouts must contain the wines, promos_title, promos_subtitle and show_all ids.
     * findViewById returns null for a missing id, and onCreateViewHolder then fails when it uses
     * that view.
     */
    public static class PromosViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView wines;
        public TextView title;
        public TextView subtitle;
        public TextView showAll;

        public PromosViewHolder(View view) {
            super(view);
            wines = (RecyclerView) view.findViewById(R.id.wines);
            title = (TextView) view.findViewById(R.id.promos_title);
            subtitle = (TextView) view.findViewById(R.id.promos_subtitle);
            ImageView expertPicture = (ImageView) view.findViewById(R.id.expert_picture);
            showAll = (TextView) view.findViewById(R.id.show_all);
        }
    }
}
