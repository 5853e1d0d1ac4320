/*
 * Shows search results as a scrollable list of wine cards under optional header rows, and fills
 * each card with prices, ratings, reviews and deal details gathered from several caches. Row
 * positions follow from getHeaderCount: a filter header row when filterListener is set, an
 * offer-subscribe band row when hasFilterHeader is set, then one row per vintage, then a loading
 * row, or a no-results or offline row when the list is empty. getItemCount, getItemId and
 * getItemViewType must agree on this layout, and onBindViewHolder relies on it. Callers feed data
 * through addVintages, addPriceAvailabilities, addReviews, addCheckoutPrice and
 * addSavedVintageIds, and each bind reads those maps by vintage id. The filter header turns the
 * Bundle arguments into filter chips via buildFilterItems and forwards tab, price, rating and text
 * changes to filterTabHelper and filterListener.
 */
package app.explore.results;

import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.Address;
import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.android.soltator.databasemanager.othermodels.Statistics;
import com.android.soltator.databasemanager.othermodels.StructureDimension;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.MarketPrice;
import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.StatisticsStatus;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.Winery;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.jsonModels.CountryManager;
import com.android.vivino.jsonModels.DealResponse;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.vivino.restmanager.vivinomodels.Facet;
import com.android.soltator.restmanager.vivinomodels.Facets;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.views.AnimationUtils;
import com.android.soltator.views.FilterTabLayout;
import com.android.vivino.views.IndicatorRatingBar;
import com.android.soltator.views.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;
import com.soltator.android.views.ShimmerView;

import androidx.core.content.res.ResourcesCompat;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;

import app.helpers.CommonHelpers;
import app.callbacks.VintageListAdapter;
import app.filter2.QuantityPickerSheet;
import app.db.WineDatabaseHelper;
import app.wine.model.SearchScope;
import app.wine.model.WineAttribute;
import app.filter.FeedValueListener;
import app.filter.FilterChipAdapter;
import app.filter.SearchFilterAdapter;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.AnalyticsPage;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.ExpandableTextHelper;
import app.account.helpers.ExploreFilters;
import app.account.helpers.OfferSubscribeBand;
import app.account.helpers.PriceBadgeHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.UserVintageRepository;
import app.account.helpers.VintageUtils;
import app.jobs.UnwishlistUserVintageJob;
import app.jobs.WishlistVintageJob;
import app.core.common.loaders.reviews.ReviewsLoader;
import app.api.ApiClient;
import app.search.explorer.SearchFilterKey;
import app.infra.network.NetworkUtils;
import app.tracking.EventTracker.AnalyticsEvent;
import app.market.bands.MarketBandAdapter;
import app.orders.DealsLoader;
import app.orders.MarketChangeCallback;
import app.ui.scroll.ImageUtils;
import app.garvodex.filter.PriceFilterView;
import app.search.filters.CategoryType;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;


/**
 * Also serves as a MarketBandAdapter.BandSource, so band code can read the vintage list and this
 * adapter through getVintages and getAdapter.
 */
public class ExploreResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MarketBandAdapter.BandSource {

    /**
     * Assigned when the filter header row is created in onCreateViewHolder, and null until then;
     * updateAllTabs, updateBadgeFor and buildFilterItems reach the tabs and chip list through it.
     */
    public FilterViewHolder filterHeader;
    /**
     * Created together with the filter header; the no-results row's clear-all button reads its
     * items and listener, and does nothing while it is null.
     */
    public SearchFilterAdapter filterAdapter;

    /**
     * Vintage rows in display order; the adapter position of entry i is i plus getHeaderCount().
     */
    public List<Vintage> vintages = new ArrayList<>();

    public FragmentActivity activity;
    public FragmentManager fragmentManager;
    /**
     * When true, one extra loading row follows the vintages, and an empty list shows that row
     * instead of the no-results row.
     */
    public boolean loadingMore;

    /**
     * Final, so it can only be chosen in the constructor; when true, a card whose region has an
     * image loads that image into the background in place of the vintage image.
     */
    public final boolean showRegionImage;
    /**
     * Price entries keyed by vintage id. Null means none have been supplied, and that null test
     * decides whether onAttachedToRecyclerView starts prefetching and which deal lookup
     * prefetchPrices uses.
     */
    public LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities = null;
    /**
     * Reviews keyed by vintage id; onBindViewHolder shows the entry for each card outside deal
     * mode.
     */
    public LongSparseArray<ReviewBackend> reviews = new LongSparseArray<>(10);

    /**
     * Vintage ids whose cards do not get the review shimmer outside deal mode; List.contains
     * compares boxed Long values by equals.
     */
    public List<Long> savedVintageIds = new ArrayList<>();
    /**
     * In deal mode without market prices, vintage ids whose cards skip the review shimmer.
     */
    public List<Long> dealVintageIds = new ArrayList<>();
    /**
     * Filled by addCheckoutPrice under the key it is given; in deal mode onBindViewHolder looks up
     * entries by vintage id.
     */
    public LongSparseArray<CheckoutPrice> checkoutPrices = new LongSparseArray<>(10);
    /**
     * Switches cards to the discount price branch and replaces the review area with deal offer
     * details.
     */
    public boolean dealMode;
    /**
     * In deal mode with hasMarketPrices, this one price supplies the offer details for every card,
     * and it is the first choice for the price passed to the quantity picker.
     */
    public CheckoutPrice dealCheckoutPrice;
    public FilterTabLayout.IHelper filterTabHelper;
    public Bundle arguments;
    public FeedValueListener filterListener;
    /**
     * Together with maxPrice, seeds the price filter view when the header is built; it is used
     * only when both are non-null.
     */
    public Float minPrice;
    public Float maxPrice;
    public String bandType;
    /**
     * Non-null on a merchant storefront: it shows the header search box, selects the discount
     * price branch, goes into add-to-cart and the quantity picker, and labels wishlist analytics
     * as the storefront screen.
     */
    public Long merchantId;
    /**
     * Read at creation time to attach the wishlist listener and at bind time to show the toggle,
     * so it should be set before rows are created.
     */
    public boolean showWishlistToggle;
    public TrackingSource searchSource;
    public boolean isFromFilterSearch;
    public final OfferSubscribeBand offerAdapter;
    public boolean showDiscountPrices;
    /**
     * Allows a vintage's own market price to be shown when the price map has no entry, and in deal
     * mode makes dealCheckoutPrice the offer source.
     */
    public boolean hasMarketPrices;
    /**
     * Currency for amounts from the price map; for median prices it falls back to the vintage's
     * own currency when this is null.
     */
    public Currency currency;
    /**
     * Gates every tab alpha update; updateAllTabs reads filterHeader when it is set, so it relies
     * on the header row having been created.
     */
    public boolean hasTabs;
    /**
     * Facets consulted by updateTabAlpha to dim tabs whose facet has no ids.
     */
    public Facets facets;
    /**
     * Last list index, not adapter position, included in the first prefetch run from
     * onAttachedToRecyclerView.
     */
    public int initialScrollPosition;
    /**
     * Adds the offer-subscribe band row as the last header row.
     */
    public boolean hasFilterHeader;

    /**
     * When set, a card click on a screen without a filter header calls it instead of sending the
     * band analytics event.
     */
    public MarketChangeCallback vintageActionListener;

    /**
     * Short form: region images on, and no filter listener, tab helper, price bounds or arguments.
     * The filter header row needs filterListener, so the null arguments are not read unless
     * filterListener is assigned later.
     */
    public ExploreResultsAdapter(FragmentActivity activity, FragmentManager fragmentManager, TrackingSource searchSource) {
        this(activity, fragmentManager, true, null, null, null, null, null, searchSource);
    }

    /**
     * Stores the collaborators only; vintages and prices arrive later through the add methods.
     */
    public ExploreResultsAdapter(FragmentActivity activity, FragmentManager fragmentManager, boolean showRegionImage, FeedValueListener filterListener, FilterTabLayout.IHelper filterTabHelper, Float minPrice, Float maxPrice, Bundle arguments, TrackingSource searchSource) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.showRegionImage = showRegionImage;
        this.filterListener = filterListener;
        this.filterTabHelper = filterTabHelper;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.arguments = arguments;
        this.searchSource = searchSource;
        // The band adapter supplies the view holder for view type 5 and animates it on bind.
        offerAdapter = new OfferSubscribeBand("Offer-subscribe-storefront", null, null);
        // Stable ids rely on getItemId giving each row a fixed, distinct value: vintage ids for
        // cards and constants for the other rows.
        setHasStableIds(true);
    }

    /**
     * Returns the live list, not a copy, so callers see later additions.
     */
    @Override
    public List<Vintage> getVintages() {
        return vintages;
    }

    /**
     * Re-applies updateTabAlpha to every tab, for example after facets change; it does nothing
     * unless hasTabs is set.
     */
    public final void updateAllTabs() {
        //update the tabs
        if (hasTabs) {
            for (int i = 0; i < filterHeader.filterButtons.getTabCount(); i++) {
                updateTabAlpha(filterHeader.filterButtons.getTabAt(i));
            }
        }
    }

    /**
     * Empties the vintage list and redraws everything; loadingMore, prices, reviews and saved ids
     * are kept.
     */
    public synchronized void clear() {
        vintages.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts the header rows: one for the filter header when filterListener is set, one for the
     * band when hasFilterHeader is set, so 0, 1 or 2.
     */
    public final int getHeaderCount() {
        return (filterListener != null ? 1 : 0) + (hasFilterHeader ? 1 : 0);
    }

    /**
     * Each category's chips are put at the front of the list, so the later category blocks end up
     * nearer the start: previous filters first, then taste, wine types, styles, foods, grapes,
     * countries and years. Keys already present are skipped through filterNotIn. It needs
     * arguments to be non-null and casts each entry to the type shown, so a value of another type
     * throws ClassCastException.
     */
    public final synchronized List<SearchFilterKey> buildFilterItems() {
        //Convert from the parcelable arguments to the main Search-results screen, to
        //a list of SearchFilterKey.
        Set<SearchFilterKey> searchFilterItemsSet = new LinkedHashSet<>();

        List<Long> styleIds = new ArrayList<>();
        List<WineType> wineTypes = new ArrayList<>();
        List<Long> grapeIds = new ArrayList<>();
        List<Long> foodIds = new ArrayList<>();
        List<String> countries = new ArrayList<>();
        List<Integer> wineYears = new ArrayList<>();
        List<SearchFilterKey> previousSearchFilterItems = new ArrayList<>();

        SearchScope searchScope = null;


        // The main filter scope suppresses chips of its own category below and counts as selected
        // in hasUnselectedFilter.
        if (arguments.containsKey("main_filter")) {
            searchScope = (SearchScope) arguments.getSerializable("main_filter");
        }
        if (arguments.containsKey("styles")) {
            styleIds = (List<Long>) arguments.getSerializable("styles");
        }
        if (arguments.containsKey("types")) {
            wineTypes = (List<WineType>) arguments.getSerializable("types");
        }
        if (arguments.containsKey("grapes")) {
            grapeIds = (List<Long>) arguments.getSerializable("grapes");
        }
        if (arguments.containsKey("foods")) {
            foodIds = (List<Long>) arguments.getSerializable("foods");
        }
        if (arguments.containsKey("countries")) {
            countries = arguments.getStringArrayList("countries");
        }
        if (arguments.containsKey("wine_years")) {
            wineYears = (List<Integer>) arguments.getSerializable("wine_years");
        }
        // Earlier filters are shown as disabled chips at the front of the list.
        if (arguments.containsKey("previous_filters")) {
            previousSearchFilterItems = (ArrayList<SearchFilterKey>) arguments.getSerializable("previous_filters");
        }
        // Each taste dimension set on the stored search becomes an enabled TASTE key in the
        // insertion-ordered set; dimensions left null add nothing.
        if (arguments.containsKey("we_search")) {
            GarvoDexSearch weSearch = (GarvoDexSearch) arguments.getSerializable("we_search");
            if (weSearch.getAcidity() != null) {
                SearchFilterKey searchFilterItem = new SearchFilterKey(CategoryType.TASTE, StructureDimension.ACIDITY.name(), true);
                searchFilterItemsSet.add(searchFilterItem);
            }
            if (weSearch.getIntensity() != null) {
                SearchFilterKey searchFilterItem = new SearchFilterKey(CategoryType.TASTE, StructureDimension.INTENSITY.name(), true);
                searchFilterItemsSet.add(searchFilterItem);
            }
            if (weSearch.getFizziness() != null) {
                SearchFilterKey searchFilterItem = new SearchFilterKey(CategoryType.TASTE, StructureDimension.FIZZINESS.name(), true);
                searchFilterItemsSet.add(searchFilterItem);
            }
            if (weSearch.getSweetness() != null) {
                SearchFilterKey searchFilterItem = new SearchFilterKey(CategoryType.TASTE, StructureDimension.SWEETNESS.name(), true);
                searchFilterItemsSet.add(searchFilterItem);
            }
            if (weSearch.getTannin() != null) {
                SearchFilterKey searchFilterItem = new SearchFilterKey(CategoryType.TASTE, StructureDimension.TANNIN.name(), true);
                searchFilterItemsSet.add(searchFilterItem);
            }
        }

        List<SearchFilterKey> searchFilterItems = new LinkedList<>();
        // True as soon as any list from the arguments holds a key that is neither in the taste set
        // nor covered by the main filter scope. For example, types holding one wine type and no
        // main filter gives a type key missing from the set, so the result is true.
        boolean shouldDisplayEverything =
                hasUnselectedFilter(
                        CategoryType.CATEGORYTYPE_WINES_TYPE, wineTypes, searchFilterItemsSet) ||
                        hasUnselectedFilter(CategoryType.CATEGORYTYPE_WINES_STYLE, styleIds, searchFilterItemsSet) ||
                        hasUnselectedFilter(CategoryType.CATEGORYTYPE_FOOD, foodIds, searchFilterItemsSet) ||
                        hasUnselectedFilter(CategoryType.CATEGORYTYPE_GRAPE, grapeIds, searchFilterItemsSet) ||
                        hasUnselectedFilter(CategoryType.CATEGORYTYPE_COUNTRY, countries, searchFilterItemsSet) ||
                        hasUnselectedFilter(CategoryType.YEAR, wineYears, searchFilterItemsSet);
        // When nothing is left unselected, the taste keys go in first, and the taste loop further
        // down then finds them already present and adds none.
        if (!shouldDisplayEverything) {
            searchFilterItems.addAll(searchFilterItemsSet);
        }

        // Years
        List<SearchFilterKey> yearSearchFilterItems = new ArrayList<>();
        for (Integer wineYear : wineYears) {
            SearchFilterKey yearSearchFilterKey = year(wineYear, true);
            yearSearchFilterKey = filterNotIn(yearSearchFilterKey, searchFilterItems);
            if (yearSearchFilterKey != null) yearSearchFilterItems.add(yearSearchFilterKey);
        }
        // Years are prepended first, so they end up after every category prepended later.
        prependFilters(searchFilterItems, yearSearchFilterItems);

        // Countries
        List<SearchFilterKey> countrySearchFilterItems = new ArrayList<>();
        for (String countryId : countries) {
            SearchFilterKey countrySearchFilterKey = country(countryId, true);
            countrySearchFilterKey = filterNotIn(countrySearchFilterKey, searchFilterItems);
            if (countrySearchFilterKey != null) countrySearchFilterItems.add(countrySearchFilterKey);
        }
        prependFilters(searchFilterItems, countrySearchFilterItems);

        // Grapes
        List<SearchFilterKey> grapeSearchFilterItems = new ArrayList<>();
        for (Long grapeId : grapeIds) {
            SearchFilterKey grapeSearchFilterKey = grape(grapeId, true);
            grapeSearchFilterKey = filterNotIn(grapeSearchFilterKey, searchFilterItems);
            if (grapeSearchFilterKey != null)
                grapeSearchFilterItems.add(grapeSearchFilterKey);
        }
        prependFilters(searchFilterItems, grapeSearchFilterItems);

        // Foods
        if (!SearchScope.FOOD.equals(searchScope)) {
            // Skipped when the main filter is FOOD, because that category is already the screen's
            // scope.
            List<SearchFilterKey> foodSearchFilterItems = new ArrayList<>();
            for (Long foodId : foodIds) {
                SearchFilterKey foodSearchFilterKey = food(foodId, true);
                foodSearchFilterKey = filterNotIn(foodSearchFilterKey, searchFilterItems);
                if (foodSearchFilterKey != null) foodSearchFilterItems.add(foodSearchFilterKey);
            }
            prependFilters(searchFilterItems, foodSearchFilterItems);
        }

        // Styles
        if (!SearchScope.STYLE.equals(searchScope)) {
            // Skipped when the main filter is STYLE.
            List<SearchFilterKey> styleSearchFilterItems = new ArrayList<>();
            for (Long id : styleIds) {
                SearchFilterKey styleSearchFilterKey = style(id, true);
                styleSearchFilterKey = filterNotIn(styleSearchFilterKey, searchFilterItems);
                if (styleSearchFilterKey != null) styleSearchFilterItems.add(styleSearchFilterKey);
            }
            prependFilters(searchFilterItems, styleSearchFilterItems);
        }

        // Wine Types
        if (!SearchScope.TYPE.equals(searchScope)) {
            // Skipped when the main filter is TYPE.
            List<SearchFilterKey> wineTypeSearchFilterItems = new ArrayList<>();
            for (WineType wineType : wineTypes) {
                SearchFilterKey wineTypeSearchFilterKey = wineType(wineType, true);
                wineTypeSearchFilterKey = filterNotIn(wineTypeSearchFilterKey, searchFilterItems);
                if (wineTypeSearchFilterKey != null)
                    wineTypeSearchFilterItems.add(wineTypeSearchFilterKey);
            }
            prependFilters(searchFilterItems, wineTypeSearchFilterItems);
        }

        // Taste structure dimension
        List<SearchFilterKey> explorerSearchFilterItems = new ArrayList<>();
        // Taste keys not already added, which is the case when shouldDisplayEverything was true,
        // are prepended here.
        for (SearchFilterKey searchFilterItem : searchFilterItemsSet) {
            if (CategoryType.TASTE.equals(searchFilterItem.category)) {
                SearchFilterKey searchFilterKey = filterNotIn(searchFilterItem, searchFilterItems);
                if (searchFilterKey != null) explorerSearchFilterItems.add(searchFilterKey);
            }
        }
        prependFilters(searchFilterItems, explorerSearchFilterItems);

        // Previous filter items, shown disabled
        if (!previousSearchFilterItems.isEmpty()) {
            List<SearchFilterKey> previousSearchFilterKeys = new ArrayList<>();
            // Each previous key not already in the list is marked disabled in place, so the
            // deserialized objects from the arguments are changed.
            for (SearchFilterKey searchFilterItem : previousSearchFilterItems) {
                searchFilterItem = filterNotIn(searchFilterItem, searchFilterItems);
                if (searchFilterItem != null) {
                    searchFilterItem.enabled = false;
                    previousSearchFilterKeys.add(searchFilterItem);
                }
            }
            prependFilters(searchFilterItems, previousSearchFilterKeys);
        }

        // When the header already exists, the chip picker is hidden for an empty list;
        // onCreateViewHolder assigns filterHeader before calling this, so the first build also
        // sets visibility.
        if (filterHeader != null) {
            if (searchFilterItems.isEmpty()) {
                filterHeader.recyclerViewFilterPicker.setVisibility(View.GONE);
            } else {
                filterHeader.recyclerViewFilterPicker.setVisibility(View.VISIBLE);
            }
        }


        return searchFilterItems;
    }


    /**
     * Takes a list index, not an adapter position, and returns null outside 0 to size-1, so
     * callers can pass position minus header count without checking bounds.
     */
    public final synchronized Vintage getItem(int position) {
        if (position < vintages.size() && position >= 0) {
            return vintages.get(position);
        }

        return null;
    }

    @Override
    public synchronized int getItemCount() {
        // Sums vintages, the band row, the loading row, the no-results or offline row shown only
        // when the list is empty and not loading, and the filter header. Example: filter header
        // and band on, 10 vintages, not loading gives 10+1+0+0+1 = 12.
        int items = vintages.size() + (hasFilterHeader ? 1 : 0) + (loadingMore ? 1 : 0) + ((vintages.size() == 0 && !loadingMore) ? 1 : 0) + (filterListener == null ? 0 : 1);
        String message = "getItemCount: " + items;
        return items;
    }

    /**
     * Ids for the non-vintage rows are constants, so RecyclerView keeps recognising those rows
     * across updates; the checks run in the same order as getItemViewType.
     */
    @Override
    public synchronized long getItemId(int position) {
        // Maps each position to a stable id; vintage rows use the vintage id.
        if (position == 0 && filterListener != null) {
            return 0;
        }
        // The band row is the last header row, so with both header rows it sits at position 1 and
        // with only the band at position 0.
        if (position == getHeaderCount() - 1 && hasFilterHeader) {
            return 4358392;
        }
        // The single row that follows the headers in an empty list, whether it shows no results,
        // offline or loading, always gets this id.
        if (position == getHeaderCount() && vintages.size() == 0) {
            return Long.MAX_VALUE - 1;
        }

        // The row just past the last vintage is the loading row; with 2 headers and 10 vintages it
        // is position 12.
        if (position == getHeaderCount() && loadingMore || position - getHeaderCount() == vintages.size()) {
            return Long.MAX_VALUE;
        }

        // All remaining positions are cards, whose id is the vintage id at position minus header
        // count.
        return getItem(position - getHeaderCount()).getId();
    }

    /**
     * Types are 0 card, 1 loading, 2 filter header, 3 no results, 4 offline and 5 band;
     * onCreateViewHolder and onBindViewHolder switch on the same numbers.
     */
    @Override
    public synchronized int getItemViewType(int position) {
        if (position == 0 && filterListener != null) {
            return 2; // filter header
        }
        if (position == getHeaderCount() - 1 && hasFilterHeader) {
            return 5; // offer subscribe band
        }
        // Offline is checked before no-results, so an empty list shows the offline row while
        // NetworkUtils reports no network.
        if (position == getHeaderCount() && vintages.size() == 0 && !loadingMore && !NetworkUtils.isNetworkAvailable()) {
            return 4; // offline
        }
        if (position == getHeaderCount() && vintages.size() == 0 && !loadingMore) {
            return 3; // no results
        }

        // Covers any row past the last vintage, and the first content row while loadingMore is
        // set.
        if (position == getHeaderCount() && loadingMore || position > vintages.size() + getHeaderCount() - 1) {
            return 1; // loading more
        }


        return 0;
    }


    public synchronized boolean hasVintages() {
        return !vintages.isEmpty();
    }

    /**
     * Only a change from false to true notifies, so repeated calls add just one loading row.
     */
    public synchronized void showLoadingMore() {
        boolean oldLoadingMore = loadingMore;
        loadingMore = true;
        if (!oldLoadingMore) {
            // Reads the count after the flag is set, so the index is the new last row; with 2
            // headers and 10 vintages the insert is at 12.
            notifyItemInserted(getItemCount() - 1); // loadingMore may have changed
        }
    }

    /**
     * Prefetching starts on attach only when a price map was supplied beforehand.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        if (priceAvailabilities != null) {
            // Removes every scroll listener on the RecyclerView, including ones added by other
            // code, so exactly one BandScrollListener is left attached.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new BandScrollListener(this));
            // Covers list indexes 0 through initialScrollPosition, the cards visible at the
            // starting scroll position.
            prefetchPrices(0, initialScrollPosition);
        }
    }

    /**
     * Rows are recycled, so each section first resets the views it may change and then applies the
     * current vintage's data; a leftover visible price or review would otherwise show on another
     * wine.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewHolder.getItemViewType()) {
            case 0:
                // Converts the adapter position back to a list index; when it falls outside the
                // list the row is left as is.
                Vintage vintage = getVintageAt(position);
                if (vintage == null) {
                    break;
                }

                VintageViewHolder vintageViewHolder = (VintageViewHolder) viewHolder;

                // Ratings stay hidden unless the vintage has a positive average.
                vintageViewHolder.vintageRating.setVisibility(View.INVISIBLE);
                vintageViewHolder.ratingCount.setVisibility(View.INVISIBLE);
                vintageViewHolder.starRating.setVisibility(View.INVISIBLE);

                // set Wishlist
                vintageViewHolder.wishlist.setVisibility(showWishlistToggle ? View.VISIBLE : View.GONE);

                // Average, count and status come from VintageUtils and decide the rating block
                // below.
                Statistics stats = VintageUtils.getStatistics(vintage);

                // general review
                if (stats.ratingsAverage != null && stats.ratingsAverage > 0f) {
                    vintageViewHolder.starRating.setVisibility(View.VISIBLE);
                    vintageViewHolder.vintageRating.setVisibility(View.VISIBLE);

                    vintageViewHolder.starRating.setRating(stats.ratingsAverage);

                    // Uses the default locale, so the decimal separator follows the device, unlike
                    // the review rating below, which uses Locale.US.
                    vintageViewHolder.vintageRating.setText(String.format("%.1f", stats.ratingsAverage));

                    // Below the threshold, a label for all vintages replaces the count; otherwise
                    // a count shows only when it is positive.
                    if (StatisticsStatus.BELOW_THRESHOLD.equals(stats.status)) {
                        vintageViewHolder.ratingCount.setVisibility(View.VISIBLE);
                        vintageViewHolder.ratingCount.setText(R.string.all_vintages);
                    } else if (stats.ratingsCount != null && stats.ratingsCount > 0) {
                        vintageViewHolder.ratingCount.setVisibility(View.VISIBLE);
                        // The plural is chosen by the integer count and the same number is
                        // inserted as text, for example 1 selects the singular form.
                        vintageViewHolder.ratingCount.setText(activity.getResources().getQuantityString(R.plurals.ratings_plural, stats.ratingsCount, Integer.toString(stats.ratingsCount)));
                    }
                }

                // Images

                int wineImageSize = CoreApplication.instance.getResources().getDisplayMetrics().widthPixels;
                RequestCreator backgroundRequest = Picasso.get().load(VintageUtils.getVintageImageUri(vintage));
                // Requests 1.3 and 1.73 times the screen width; on a 1080 pixel wide screen that
                // is 1404 by 1868 pixels.
                backgroundRequest.resize((int) (1.3 * wineImageSize), (int) (1.73 * wineImageSize));
                backgroundRequest.into(vintageViewHolder.backgroundImage, null);

                // When region images are on and every link to a region image resolves, a second
                // load into the same background view follows; Picasso keeps only the latest
                // request per target, so the region image takes the place of the vintage image.
                if (showRegionImage && vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_region() != null && vintage.getLocal_wine().getLocal_region().getWineImage() != null && VintageUtils.getDensityImageUri(vintage.getLocal_wine().getLocal_region().getWineImage()) != null) {
                    RequestCreator regionRequest = Picasso.get().load(VintageUtils.getDensityImageUri(vintage.getLocal_wine().getLocal_region().getWineImage()));
                    regionRequest.centerCrop();
                    regionRequest.fit();
                    regionRequest.into(vintageViewHolder.backgroundImage, null);
                }

                // Both bottle views are hidden, then exactly one is shown below.
                vintageViewHolder.wineImage.setVisibility(View.GONE);
                vintageViewHolder.perfectBottleGroup.setVisibility(View.GONE);

                // Bottle image: the perfect bottle if there is one, else the vintage image
                Uri bottleUri = VintageUtils.getBottleUri(vintage);
                // A perfect-bottle URI shows its group, scaled to fit inside, with no fade;
                // otherwise the plain vintage image is shown cropped with a rounded shadow and a
                // placeholder on error.
                if (bottleUri != null) {
                    final ImageView imageView = vintageViewHolder.wineImagePerfectBottle;
                    vintageViewHolder.perfectBottleGroup.setVisibility(View.VISIBLE);

                    RequestCreator bottleRequest = Picasso.get().load(bottleUri);
                    bottleRequest.noFade();
                    bottleRequest.placeholder(PerfectBottleAdapter.getPlaceholderDrawable());
                    bottleRequest.fit();
                    bottleRequest.centerInside();
                    bottleRequest.into(imageView, null);
                } else {
                    final ImageView imageView = vintageViewHolder.wineImage;
                    imageView.setVisibility(View.VISIBLE);

                    RequestCreator wineRequest = Picasso.get().load(VintageUtils.getVintageImageUri(vintage));
                    wineRequest.placeholder(R.drawable.thumbnail_placeholder);
                    wineRequest.noFade();
                    wineRequest.error(R.drawable.thumbnail_placeholder);
                    wineRequest.fit();
                    wineRequest.centerCrop();
                    wineRequest.transform(ImageUtils.roundedShadow);
                    wineRequest.into(imageView, null);
                }
                // ------------------------------------------------------------------------------------

                // Info

                String wineryName = "";
                // A wine with no winery id takes its name from the embedded light winery;
                // otherwise the winery is loaded from the local database by id. The name stays
                // empty when neither gives one.
                if (vintage.getLocal_wine() != null) {
                    if (vintage.getLocal_wine().getWinery_id() == null && vintage.getLocal_wine().getLightWinery() != null && !TextUtils.isEmpty(vintage.getLocal_wine().getLightWinery().getName())) {
                        wineryName = vintage.getLocal_wine().getLightWinery().getName();
                    } else {
                        // The database read runs on the thread that binds, once for every card
                        // bound.
                        Winery winery = vintage.getLocal_wine().getWinery_id() != null ? WineDatabaseHelper.getWineryDao().load(vintage.getLocal_wine().getWinery_id()) : null;
                        if (winery != null && !TextUtils.isEmpty(winery.getName())) {
                            wineryName = winery.getName();
                        }
                    }
                }

                vintageViewHolder.wineryName.setText(wineryName);
                String year = vintage.getYear();
                String wineName = null;
                if (vintage.getLocal_wine() != null) {
                    wineName = vintage.getLocal_wine().getName();
                }

                // N.V. vintages get the localized non-vintage label, U.V. vintages keep the bare
                // wine name, and any other year is appended. Example: name Reserva with year 2015
                // gives Reserva 2015, while a null year gives Reserva followed by a trailing
                // space.
                if ("N.V.".equalsIgnoreCase(vintage.getYear())) {
                    wineName = (wineName != null ? wineName : "") + " " + activity.getString(R.string.n_v);
                } else if (!"U.V.".equalsIgnoreCase(year)) {
                    // A null name is treated as empty here, while a U.V. vintage keeps a null
                    // name.
                    wineName = (wineName != null ? wineName : "") + " " + (year != null ? year : "");
                }

                vintageViewHolder.wineName.setText(wineName);

                // The country line shows when the region has a name or a country code; otherwise
                // both it and the flag are hidden.
                if (vintage.getLocal_wine() != null && vintage.getLocal_wine().getLocal_region() != null &&
                        (!TextUtils.isEmpty(vintage.getLocal_wine().getLocal_region().getName()) || !TextUtils.isEmpty(vintage.getLocal_wine().getLocal_region().getCountry()))) {
                    vintageViewHolder.country.setVisibility(View.VISIBLE);
                    vintageViewHolder.countryFlag.setVisibility(View.VISIBLE);

                    //We take the current display language for the country name, as the country has no language (english or other)
                    final String languageresult = MainApplication.locale.getLanguage();

                    String country = vintage.getLocal_wine().getLocal_region().getCountry();
                    // Locale turns the code into a name in the app language, for example language
                    // en and code fr give France; an empty code gives an empty name.
                    String displayCountry = new Locale(languageresult, country != null ? country : "").getDisplayCountry();
                    if (!TextUtils.isEmpty(vintage.getLocal_wine().getLocal_region().getName())) {
                        vintageViewHolder.country.setText(activity.getString(R.string.region_country, vintage.getLocal_wine().getLocal_region().getName(), displayCountry));
                    } else {
                        vintageViewHolder.country.setText(displayCountry);
                    }

                    vintageViewHolder.countryFlag.setImageDrawable(ViewUtils.getCountryFlagDrawable(activity, vintage.getLocal_wine().getLocal_region().getCountry()));
                } else {
                    vintageViewHolder.country.setVisibility(View.GONE);
                    vintageViewHolder.countryFlag.setVisibility(View.GONE);
                }

                if (showWishlistToggle) {
                    // The toggle is set without a press, so the checked listener from
                    // onCreateViewHolder ignores this change.
                    vintageViewHolder.wishlist.setChecked(UserVintageRepository.isWishlisted(null, vintage));
                }

                // ------------------------------------------------------------------------------------

                // Price
                vintageViewHolder.avgPrice.setText("");
                // Clears every price view and badge before one of the branches below fills them.
                vintageViewHolder.buyButtonContainer.setVisibility(View.GONE);
                vintageViewHolder.avgPriceGroup.setVisibility(View.GONE);
                vintageViewHolder.offerOldPrice.setVisibility(View.GONE);

                PriceBadgeHelper.hideBadges(vintageViewHolder.discountBadgeContainer);
                PriceAvailabilityResponse.Price price = null;
                // An entry in the price map takes priority over the vintage's own price
                // availability in both branches.
                if (priceAvailabilities != null && priceAvailabilities.containsKey(vintage.getId())) {
                    price = priceAvailabilities.get(vintage.getId());
                }

                // Storefront, deal and discount screens show a buy button and a struck-out former
                // price; other screens may show a plain price text instead.
                if (merchantId != null || dealMode || showDiscountPrices) {
                    //prices might come from multiple sources
                    Float priceAmount = null, discountedFrom = null;
                    Currency priceCurrency = null;
                    // The map price always uses the adapter's currency, and its badge is drawn
                    // from the map entry.
                    if (price != null) {
                        priceAmount = price.amount;
                        discountedFrom = price.discounted_from;
                        priceCurrency = currency;
                        PriceBadgeHelper.showPrice(price, vintageViewHolder.discountBadgeContainer);
                    } else if (hasMarketPrices) {
                        // The market price counts only when positive and of a checkout type or
                        // ppc; only checkout types get a buy button, in the vintage's own
                        // currency.
                        if (vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMarketPrice() != null && vintage.getPriceAvailability().getMarketPrice().getAmount() > 0 && (CheckoutPriceMapper.priceTypes.contains(vintage.getPriceAvailability().getMarketPrice().getType()) || PriceAvailabilityType.ppc.equals(vintage.getPriceAvailability().getMarketPrice().getType()))) {
                            PriceBadgeHelper.showMarketPrice(vintage.getPriceAvailability(), vintageViewHolder.discountBadgeContainer);
                            MarketPrice s = vintage.getPriceAvailability().getMarketPrice();
                            if (CheckoutPriceMapper.priceTypes.contains(s.getType())) {
                                vintageViewHolder.buyButtonContainer.setVisibility(View.VISIBLE);
                                showPriceButton(vintageViewHolder.buyButtonContainer, s.getAmount(), vintage.getPriceAvailability().getCurrency());
                            }
                        }
                    }
                    // Set only from the map price, so the market price path above does not reach
                    // the struck-out price.
                    if (priceAmount != null) {
                        showPriceButton(vintageViewHolder.buyButtonContainer, priceAmount, priceCurrency);
                        // The former price shows only when higher, for example an amount of 20
                        // with discounted_from 25 shows a 20 button and 25 struck through.
                        if ((dealMode || showDiscountPrices) && discountedFrom > 0f && discountedFrom > priceAmount) {
                            vintageViewHolder.offerOldPrice.setPaintFlags(vintageViewHolder.offerOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            vintageViewHolder.offerOldPrice.setText(com.android.vivino.views.TextUtils.avgPriceFormatterWithZeroes(discountedFrom, priceCurrency, MainApplication.defaultLocale));
                            vintageViewHolder.offerOldPrice.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Order of preference: map price, then a positive market price, then a
                    // positive median; a checkout type shows a button, ppc shows an online price,
                    // the median shows an average price.
                    if (price != null) {
                        PriceBadgeHelper.showPrice(price, vintageViewHolder.discountBadgeContainer);
                        if (CheckoutPriceMapper.priceTypes.contains(price.type)) {
                            vintageViewHolder.buyButtonContainer.setVisibility(View.VISIBLE);
                            showPriceButton(vintageViewHolder.buyButtonContainer, price.amount, currency);
                        } else if (PriceAvailabilityType.ppc.equals(price.type)) {
                            // ppc prices show as text with the online price title, not as a
                            // button.
                            showPriceText(vintageViewHolder, price.amount, true, currency);
                        }
                    } else if (hasMarketPrices && vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMarketPrice() != null && vintage.getPriceAvailability().getMarketPrice().getAmount() > 0 && (CheckoutPriceMapper.priceTypes.contains(vintage.getPriceAvailability().getMarketPrice().getType()) || PriceAvailabilityType.ppc.equals(vintage.getPriceAvailability().getMarketPrice().getType()))) {
                        // Used only when the price map has no entry for this vintage.
                        PriceBadgeHelper.showMarketPrice(vintage.getPriceAvailability(), vintageViewHolder.discountBadgeContainer);
                        MarketPrice s = vintage.getPriceAvailability().getMarketPrice();
                        if (CheckoutPriceMapper.priceTypes.contains(s.getType())) {
                            vintageViewHolder.buyButtonContainer.setVisibility(View.VISIBLE);
                            showPriceButton(vintageViewHolder.buyButtonContainer, s.getAmount(), vintage.getPriceAvailability().getCurrency());
                        } else if (PriceAvailabilityType.ppc.equals(s.getType())) {
                            showPriceText(vintageViewHolder, s.getAmount(), true, vintage.getPriceAvailability().getCurrency());
                        }
                    } else if (vintage.getPriceAvailability() != null && vintage.getPriceAvailability().getMedian() != null && vintage.getPriceAvailability().getMedian().getAmount() > 0) {
                        // The adapter currency wins over the vintage's currency when set.
                        showPriceText(vintageViewHolder, vintage.getPriceAvailability().getMedian().getAmount(), false, currency == null ? vintage.getPriceAvailability().getCurrency() : currency);
                    }
                }
// ------------------------------------------------------------------------------------

                // Reviews

                vintageViewHolder.reviewGroup.setVisibility(View.GONE);
                // Resets the review area, the editor group, the shimmer and the profile image.
                vintageViewHolder.wineEditorGroup.setVisibility(View.GONE);

                vintageViewHolder.reviewShimmer.setVisibility(View.GONE);
                vintageViewHolder.reviewRating.setVisibility(View.GONE);
                vintageViewHolder.profileImage.setVisibility(View.GONE);
                vintageViewHolder.profileImage.setImageDrawable(ImageUtils.placeholderDrawable());
                vintageViewHolder.review.setText(null);

                // Looked up by vintage id; null when no review has arrived.
                final ReviewBackend review = reviews.get(vintage.getId());

                // Deal mode ignores reviews even when one is cached and shows the deal offer
                // instead.
                if (review != null && !dealMode) {
                    // Locale.US keeps a dot as the decimal separator whatever the device language.
                    vintageViewHolder.reviewRating.setText(String.format(Locale.US, "%.1f", review.getRating()));
                    vintageViewHolder.reviewRating.setVisibility(View.VISIBLE);
                    vintageViewHolder.profileImage.setVisibility(View.VISIBLE);
                    NetworkUtils.loadReviewer(review, vintageViewHolder.alias, vintageViewHolder.profileImage, null, null);

                    vintageViewHolder.reviewGroup.setVisibility(View.VISIBLE);

                    if (review.getNote() != null) {
                        // Line breaks are removed so the first-line indent below lines up with the
                        // single rating badge.
                        String note = review.getNote().replaceAll("[\\n\\r]", "");

                        SpannableString ss1 = new SpannableString(note);

                        // With zero, meaning unspecified, for both specs, the badge is measured at
                        // its natural size before it is laid out.
                        vintageViewHolder.reviewRating.measure(0, 0); // must call measure before getMeasuredWidth()
                        float imageWidth = vintageViewHolder.reviewRating.getMeasuredWidth();

                        // Badge width plus 4dp in pixels; if the badge measures 60 pixels and 4dp
                        // converts to 12, the note's first line starts 72 pixels in.
                        int leadingMargin = (int) (imageWidth + ViewUtils.dipToPixelNew(activity, 4));

                        // Only the first line is indented, rest is 0, so later lines use the full
                        // width under the badge.
                        ss1.setSpan(new LeadingMarginSpan.Standard(leadingMargin, 0), 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vintageViewHolder.review.setText(ss1);
                        ExpandableTextHelper.getInstance().linkifyMentions(vintageViewHolder.review, false);
                    }
                } else if (dealMode) {
                    // Offer source order: the shared dealCheckoutPrice when hasMarketPrices, else
                    // the checkoutPrices entry under this vintage id, else the deal cached under
                    // the map price id.
                    CheckoutPrice checkoutPrice = null;
                    if (hasMarketPrices) {
                        checkoutPrice = dealCheckoutPrice;
                    } else if (checkoutPrices.containsKey(vintage.getId())) {
                        checkoutPrice = checkoutPrices.get(vintage.getId());
                    }
                    // The fallback needs a non-empty price map and a cached DealResponse for the
                    // price entry's id.
                    if (checkoutPrice == null && priceAvailabilities != null && priceAvailabilities.size() != 0) {
                        PriceAvailabilityResponse.Price priceAvailability = priceAvailabilities.get(vintage.getId());
                        if (priceAvailability != null) {
                            DealResponse dealResponse = VintageListAdapter.dealCache.get(Long.valueOf(priceAvailability.id));
                            if (dealResponse != null) {
                                checkoutPrice = dealResponse.price;
                            }
                        }
                    }

                    // With promo page information the bind ends here, so no shimmer is shown, even
                    // when the title is empty and no request starts.
                    if (checkoutPrice != null && checkoutPrice.deal != null && checkoutPrice.deal.promo_page_information != null) {
                        if (!TextUtils.isEmpty(checkoutPrice.deal.promo_page_information.offer_title)) {
                            vintageViewHolder.review.setText(checkoutPrice.deal.promo_page_information.offer_title);
                            // Runs off the main thread because execute() makes the network call
                            // synchronously; the request needs the saved country preference and is
                            // skipped when it is empty.
                            Runnable task = () -> {
                                String country = MainApplication.getPreferences().getString("pref_key_country", "");
                                String state = Address.getStateCode(CommonHelpers.getStringPref("pref_key_state", null), activity);

                                if (!TextUtils.isEmpty(country)) {
                                    try {
                                        // The country code goes in as both of the first two
                                        // arguments, with the state code from preferences.
                                        retrofit2.Response countryManagerApiResponse = ApiClient.getInstance().getGoRestInterface().getCountryManager(country, country, state).execute();
                                        if (countryManagerApiResponse != null && countryManagerApiResponse.isSuccessful()) {
                                            final CountryManager countryManager = (CountryManager) countryManagerApiResponse.body();
                                            if (countryManager != null && countryManager.user != null) {
                                                if (countryManager.user.getAlias() != null) {
                                                    // No UI update is posted once the activity is
                                                    // finishing.
                                                    if (!activity.isFinishing()) {
                                                        // View changes are posted back to the main thread;
                                                        // the profile image loads only when an adaptive
                                                        // variation URI exists, and the editor group is then
                                                        // animated in.
                                                        activity.runOnUiThread(() -> {
                                                            vintageViewHolder.wineEditor.setText(countryManager.user.getAlias());
                                                            if (countryManager.user.image != null && VintageUtils.getAdaptiveVariationUri(countryManager.user.image.variations) != null) {

                                                                RequestCreator profileRequest = Picasso.get().load(VintageUtils.getAdaptiveVariationUri(countryManager.user.image.variations));
                                                                profileRequest.fit();
                                                                CommonHelpers.applyImageDefaults(profileRequest);
                                                                profileRequest.transform(ImageUtils.circleCrop);
                                                                profileRequest.placeholder(ImageUtils.placeholderDrawable());
                                                                profileRequest.into(vintageViewHolder.profileImage, null);

                                                                vintageViewHolder.profileImage.setVisibility(View.VISIBLE);
                                                            }

                                                            AnimationUtils.showView(vintageViewHolder.wineEditorGroup);
                                                        });

                                                    }
                                                }

                                            }
                                        }
                                    } catch (IOException e) {
                                        // ignored
                                    }
                                }
                            };
                            // A new thread is started on each bind of a card with an offer title.
                            new Thread(task).start();
                        }
                        // Ends onBindViewHolder entirely, not just this case.
                        return;
                    }

                    // Without market prices, the shimmer shows until the vintage id is among
                    // dealVintageIds.
                    if (!hasMarketPrices) {
                        long vintageId = vintage.getId();
                        if (!dealVintageIds.contains(vintageId)) {
                            vintageViewHolder.reviewShimmer.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Outside deal mode and with no review, the shimmer shows unless the vintage
                    // id is in savedVintageIds.
                    long vintageId = vintage.getId();
                    if (!this.savedVintageIds.contains(vintageId)) {
                        vintageViewHolder.reviewShimmer.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 1:
            default:
                break;
            case 2:
                // The type check guards the cast; for this view type onCreateViewHolder always
                // returns a FilterViewHolder.
                if (viewHolder instanceof FilterViewHolder) {
                    final FilterViewHolder filterHolder = (FilterViewHolder) viewHolder;
                    // The search container is only shown on a merchant storefront.
                    filterHolder.searchContainer.setVisibility(View.GONE);

                    // Tab alpha is refreshed on each bind, since facets may have changed since
                    // creation.
                    updateAllTabs();

                    if (merchantId != null) {
                        filterHolder.searchContainer.setVisibility(View.VISIBLE);
                        // The previous watcher is kept in the field's tag and removed first, so
                        // rebinding leaves exactly one watcher instead of stacking them.
                        Object oldWatcher = filterHolder.editTextSearch.getTag();
                        if (oldWatcher instanceof TextWatcher) {
                            filterHolder.editTextSearch.removeTextChangedListener((TextWatcher) oldWatcher);
                        }
                        TextWatcher searchWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                // noop
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // noop
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (TextUtils.isEmpty(s)) {
                                    filterHolder.clear.setVisibility(View.GONE);
                                } else {
                                    filterHolder.clear.setVisibility(View.VISIBLE);
                                }
                                // Every edit, including clearing, sends the whole current text to
                                // filterListener.
                                filterListener.onNoteChanged(s.toString());
                            }
                        };
                        filterHolder.editTextSearch.addTextChangedListener(searchWatcher);
                        // Stores the new watcher for removal on the next bind.
                        filterHolder.editTextSearch.setTag(searchWatcher);
                        filterHolder.clear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Setting empty text fires the watcher, which hides the clear
                                // button and reports the empty text.
                                filterHolder.editTextSearch.setText("");
                            }
                        });
                    }
                }
                break;
            case 3:
                if (viewHolder instanceof NoResultsViewHolder) {
                    NoResultsViewHolder noResultsViewHolder = (NoResultsViewHolder) viewHolder;
                    // Disables every chip, reports the whole list once to the chip adapter's
                    // listener, then redraws the chips; nothing happens before the header has
                    // created filterAdapter.
                    noResultsViewHolder.clearAllFilters.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if (filterAdapter != null) {
                                List<SearchFilterKey> filterItems = filterAdapter.items;
                                if (filterItems != null) {
                                    for (SearchFilterKey item : filterItems) {
                                        if (item.enabled) {
                                            item.enabled = false;
                                        }
                                    }
                                    // Sends the complete list, disabled items included, rather
                                    // than only the changed ones.
                                    filterAdapter.listener.onWinesSelected(filterAdapter.items);
                                    filterAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
                break;
            case 4:
                break;
            case 5:
                if (viewHolder instanceof OfferSubscribeBand.BandViewHolder) {
                    OfferSubscribeBand.BandViewHolder bandViewHolder = (OfferSubscribeBand.BandViewHolder) viewHolder;
                    // the band is bound only once
                    offerAdapter.animateOnce(bandViewHolder);
                }
                break;
        }
    }


    /**
     * The int parameter carries the view type from getItemViewType, not a position; unknown types
     * fall through to the loading row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        switch (position) {
            case 0:

                // Listeners are attached once per holder and find their vintage at click time, so
                // they stay correct after rows move or are rebound.
                final VintageViewHolder vvh = new VintageViewHolder(LayoutInflater.from(activity).inflate(R.layout.super_card_item, viewGroup, false));
                vvh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // getAdapterPosition returns -1 while a change is pending, which makes the
                        // index negative, so getItem returns null and the click is ignored.
                        Vintage vintage = getItem(vvh.getAdapterPosition() - getHeaderCount());// adapter position is offset by the header rows
                        if (vintage != null) {
                            ImageView imageView = null;
                            if (VintageUtils.getBottleUri(vintage) != null) {
                                imageView = vvh.wineImagePerfectBottle;
                            } else {
                                imageView = vvh.wineImage;
                            }
                            // The bottle view that is currently shown goes to the helper, with a
                            // flag saying whether it is the perfect-bottle view.
                            AddToCartHelper addToCartHelper = new AddToCartHelper(activity);
                            addToCartHelper.trackingSource = searchSource;
                            addToCartHelper.setVintageId(vintage.getId());
                            addToCartHelper.bottleImage = imageView;
                            addToCartHelper.perfectBottleShot = imageView == vvh.wineImagePerfectBottle;
                            addToCartHelper.showSuccess = true;
                            addToCartHelper.fromFilterSearch = isFromFilterSearch;
                            addToCartHelper.merchantId = merchantId;
                            addToCartHelper.start();

                            // Without a filter header the click is reported either to
                            // vintageActionListener or as a band analytics event carrying
                            // bandType.
                            if (filterListener == null) {
                                if (vintageActionListener != null) {
                                    vintageActionListener.onMarketChanged();
                                } else {
                                    final Serializable[] analyticsParams = {
                                            "Band type", bandType,
                                            "Action", "Open vintage"
                                    };
                                    CoreApplication.instance.trackEvent(AnalyticsEvent.MARKET_ACTION_BAND, analyticsParams);
                                }
                            }
                        }
                    }

                });

                // Resolves the vintage the same way as the card click.
                vvh.buyButtonContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Vintage vintage = getItem(vvh.getAdapterPosition() - getHeaderCount());// adapter position is offset by the header rows
                        if (vintage != null) {
                            // The shared deal price comes first; otherwise a CheckoutPrice is
                            // built from the map entry's id, amount and currency. It stays null
                            // when neither exists.
                            CheckoutPrice checkoutPrice = dealCheckoutPrice;
                            if (checkoutPrice == null && priceAvailabilities != null && priceAvailabilities.containsKey(vintage.getId())) {
                                PriceAvailabilityResponse.Price price = priceAvailabilities.get(vintage.getId());
                                if (price != null) {
                                    checkoutPrice = new CheckoutPrice();
                                    checkoutPrice.id = price.id;
                                    checkoutPrice.amount = price.amount;
                                    checkoutPrice.currency = price.currency;
                                }
                            }
                            // The vintage id is passed for both id parameters of the picker.
                            QuantityPickerSheet quantityPicker = QuantityPickerSheet.newInstance(checkoutPrice, vintage.getId(), vintage.getId(), merchantId, AnalyticsPage.WE_RESULT.label, searchSource);
                            quantityPicker.show(fragmentManager, quantityPicker.getTag());
                        }
                    }
                });

                if (showWishlistToggle) {
                    // Attached only when showWishlistToggle is true at creation; holders created
                    // earlier never get the listener.
                    vvh.wishlist.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        if (!compoundButton.isPressed()) return; // not manual interaction

                        Vintage vintage = getItem(vvh.getAdapterPosition() - getHeaderCount());// adapter position is offset by the header rows
                        if (vintage != null) {
                            // A UserVintage is created when none exists, so the job always has a
                            // record to act on.
                            UserVintage userVintage = UserVintageRepository.findUserVintage(vintage.getId());
                            if(userVintage == null) {
                                userVintage = UserVintageRepository.createUserVintage(vintage.getId());
                            }
                            // The job is chosen by the new checked state and runs on the event bus
                            // in the background.
                            MainApplication.eventBus.addJobInBackground(vvh.wishlist.isChecked() ? new WishlistVintageJob(userVintage) : new UnwishlistUserVintageJob(userVintage));
                            final Serializable[] analyticsParams = {
                                    "Screen", merchantId != null ? "Merchant Storefront" : "Explore",
                                    "Action", vvh.wishlist.isChecked() ? "Select" : "Unselect"
                            };
                            CoreApplication.instance.trackEvent(AnalyticsEvent.EXPLORE_BUTTON_FIND_WINES, analyticsParams);
                        }
                    });
                }

                return vvh;

            case 1:
            default:
                // Loading rows reuse VintageViewHolder with the loading layout; binding type 1
                // changes nothing.
                return new VintageViewHolder(LayoutInflater.from(activity).inflate(R.layout.explore_results_loading, viewGroup, false));

            case 2:
                // Assigning the field here is what later tab, badge and chip updates read.
                filterHeader = new FilterViewHolder(LayoutInflater.from(activity).inflate(R.layout.price_filter_item, viewGroup, false));

                SearchScope mainFilter = null;
                if (arguments.containsKey("main_filter")) {
                    mainFilter = (SearchScope) arguments.getSerializable("main_filter");
                }
                // One tab is built per returned attribute, in that order.
                List<WineAttribute> attributes = g.b0.j_2.filterTabAttributes(mainFilter);

                for (WineAttribute attr : attributes) {
                    TabLayout filterButtons = filterHeader.filterButtons;
                    int icon = ExploreFilters.getBasicFilterIcon(attr);
                    int title = ExploreFilters.getFilterTitle(attr);
                    TabLayout.Tab tab = filterButtons.newTab();
                    // The tab is added before its custom view is set, then it is tagged with its
                    // attribute for the listener and for badge lookups.
                    filterButtons.addTab(tab);
                    tab.setTag(attr);
                    tab.setCustomView(R.layout.filter_tab_item2);
                    ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
                            .setTextColor(ResourcesCompat.getColor(tab.getCustomView().getResources(), R.color.grey_text, tab.getCustomView().getContext().getTheme()));
                    tab.getCustomView().findViewById(R.id.badge).setBackgroundResource(R.drawable.filter_item_count_basic);
                    tab.setIcon(icon);
                    tab.setText(title);
                    // Dims the tab when facets show no values for its attribute.
                    updateTabAlpha(tab);
                }
                // Attached after all tabs are added, so TabLayout's automatic selection of the
                // first tab does not reach filterTabHelper.
                filterHeader.filterButtons.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Switching tabs calls onClick for the newly selected tab and again for
                        // the one left; reselecting does nothing.
                        filterTabHelper.onClick(filterHeader.filterButtons, (WineAttribute) tab.getTag());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        filterTabHelper.onClick(filterHeader.filterButtons, (WineAttribute) tab.getTag());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });

                PriceFilterView priceFilterView = new PriceFilterView(filterHeader.itemView);
                GarvoDexSearch weSearch = new GarvoDexSearch();
                // Bounds are applied only as a pair and raised to at least 0, for example -5 and
                // 40 become 0 and 40.
                if (minPrice != null && maxPrice != null) {
                    weSearch.setPrice_range_minimum(Math.max(0, minPrice));
                    weSearch.setPrice_range_maximum(Math.max(0, maxPrice));
                }
                priceFilterView.bindSearch(weSearch, true);
                priceFilterView.priceChangeListener = new PriceFilterView.PriceChangeListener() {
                    @Override
                    public void onRatingChanged(float selectedRating) {
                        filterListener.onRatingChanged(selectedRating);
                    }

                    @Override
                    public void onPriceChanged(float selectedPrice) {
                        filterListener.onPriceChanged(selectedPrice);
                    }
                };
                // Built after filterHeader is assigned, so buildFilterItems can set the picker's
                // visibility.
                List<SearchFilterKey> items = buildFilterItems();

                filterAdapter = new FilterChipAdapter(activity, items, new SearchFilterAdapter.FilterListener() {
                    @Override
                    public void onWineSelected(SearchFilterKey item) {
                        filterListener.onWineSelected(item);
                    }

                    @Override
                    public void onWinesSelected(List<SearchFilterKey> items) {
                        filterListener.onWinesSelected(items);
                    }
                });
                // Nested scrolling is off so the chip list does not take scroll gestures from the
                // outer results list.
                filterHeader.recyclerViewFilterPicker.setNestedScrollingEnabled(false);

                filterHeader.recyclerViewFilterPicker.setAdapter(filterAdapter);

                // Badge counts come from filterTabHelper once all tabs exist.
                for (WineAttribute attr : attributes) {
                    updateBadgeFor(attr);
                }

                return filterHeader;

            case 3:
                return new NoResultsViewHolder(LayoutInflater.from(activity).inflate(R.layout.no_results_item, viewGroup, false));

            case 4:
                return new OfflineViewHolder(LayoutInflater.from(activity).inflate(R.layout.offline_item, viewGroup, false));
            case 5:
                return offerAdapter.createViewHolder(viewGroup);
        }
    }

    /**
     * Chip keys store ids as decimal strings, so they must be built the same way everywhere for
     * List.contains to match them.
     */
    public final SearchFilterKey style(long id, boolean enabled) {
        return new SearchFilterKey(CategoryType.CATEGORYTYPE_WINES_STYLE, "" + id, enabled);
    }

    public final SearchFilterKey grape(long id, boolean enabled) {
        return new SearchFilterKey(CategoryType.CATEGORYTYPE_GRAPE, "" + id, enabled);
    }

    /**
     * Routes through addVintages so single additions follow the same notification rules.
     */
    public synchronized void addVintage(Vintage vintage) {
        addVintages(Collections.singletonList(vintage));
    }

    public synchronized void addVintages(List<Vintage> vintages) {
        // This captures the row count before the new vintages are added. When there were no
        // vintages yet, a load in progress ends and the whole list is refreshed. When a load was
        // in progress, the loading row is first changed into a loaded row, then the rest is
        // reported as inserted.
        int vintageCount = getItemCount();
        boolean wasEmpty = this.vintages.isEmpty();
        // The loops below use the parameter, which hides the field, so vintages.size() is the size
        // of the batch.
        this.vintages.addAll(vintages);
        if (wasEmpty) {
            loadingMore = false;
            notifyDataSetChanged();
        } else if (loadingMore) {
            loadingMore = false;
            // Example: 2 headers, 10 vintages and loading gives a count of 13, so row 12 turns
            // into the first new vintage and a batch of 5 inserts 4 rows at 13, for 17 rows in
            // all.
            notifyItemChanged(vintageCount - 1); // Change from loading more to loaded
            if (vintages.size() > 1) {
                notifyItemRangeInserted(vintageCount, vintages.size() - 1);
            }
        } else {
            // Without loading the batch goes in at the old end: 12 rows plus 5 new ones inserted
            // at 12.
            notifyItemRangeInserted(vintageCount, vintages.size());
        }
    }

    /**
     * Merges by vintage id, replacing existing entries; no rows are redrawn, so new reviews appear
     * on the next bind.
     */
    public void addReviews(LongSparseArray<ReviewBackend> reviews) {
        if (reviews != null) {
            this.reviews.putAll(reviews);
        }
    }

    /**
     * Appends without removing duplicates; no rows are redrawn.
     */
    public void addSavedVintageIds(List<Long> savedVintageIds) {
        if (savedVintageIds != null) {
            this.savedVintageIds.addAll(savedVintageIds);
        }
    }

    /**
     * Positions before the first card give a negative index, which getItem turns into null.
     */
    public synchronized Vintage getVintageAt(int position) {
        if (position - getHeaderCount() < vintages.size()) {
            return getItem(position - getHeaderCount());
        }

        return null;
    }

    /**
     * Returns the adapter position of the first vintage with this id, or -1. Example: with 2
     * headers, a match at list index 3 returns 5.
     */
    public synchronized int indexOfVintageId(long id) {
        for (Vintage vintage : vintages) {
            if (id == vintage.getId()) {
                return vintages.indexOf(vintage) + getHeaderCount();
            }
        }

        return -1;
    }

    /**
     * The button view is inflated only the first time, into an empty container; later calls reuse
     * child 0 and only update its text.
     */
    public final void showPriceButton(ViewGroup buyButtonContainer, double price, Currency currency) {
        buyButtonContainer.setVisibility(View.VISIBLE);
        String priceFormatted = com.android.vivino.views.TextUtils.avgPriceFormatter(price, currency, MainApplication.defaultLocale);

        if (buyButtonContainer.getChildCount() == 0) {
            View oldBuyButton = LayoutInflater.from(buyButtonContainer.getContext()).inflate(R.layout.buy_button_old_non_fit, buyButtonContainer, false);
            buyButtonContainer.addView(oldBuyButton);
        }
        TextView oldBuyButton = (TextView) buyButtonContainer.getChildAt(0);
        oldBuyButton.setText(priceFormatted);
        oldBuyButton.invalidate();
    }

    /**
     * The title tells an online price from an average price; the amount uses the same formatter as
     * the buy button.
     */
    public final void showPriceText(VintageViewHolder vintageViewHolder, float amount, boolean online, Currency currency) {
        String priceFormatted = com.android.vivino.views.TextUtils.avgPriceFormatter(amount, currency, MainApplication.defaultLocale);
        vintageViewHolder.avgPrice.setText(priceFormatted);
        if (online) {
            vintageViewHolder.avgPriceTitle.setText(R.string.online_price);
        } else {
            vintageViewHolder.avgPriceTitle.setText(R.string.avg_price);
        }
        vintageViewHolder.avgPriceGroup.setVisibility(View.VISIBLE);
    }

    /*
     * Loads deals and prices for the vintages between the given positions.
     */
    public final void prefetchPrices(int indexMin, int indexMax) {
        // The bounds are list indexes and both are included, so indexMax must be at least indexMin
        // - 1 or the capacity is negative.
        List<Vintage> vintagesToPriceCheck = new ArrayList<>(indexMax - indexMin + 1);
        SparseArrayCompat<Long> deals = new SparseArrayCompat<>(indexMax - indexMin + 1);
        for (int i = indexMin; i <= indexMax; i++) {
            // Indexes past the end of the list are skipped, so prefetchPrices(0, 4) with 3
            // vintages looks at indexes 0 to 2.
            if (vintages.size() > i) {
                Vintage vintage = vintages.get(i);
                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // A map entry of type xdo records its price id as a deal under the list index.
                if (priceAvailabilities != null && priceAvailabilities.containsKey(vintage.getId()) && priceAvailabilities.get(vintage.getId()) != null && PriceAvailabilityType.xdo == priceAvailabilities.get(vintage.getId()).type) {
                    deals.put(i, Long.valueOf(priceAvailabilities.get(vintage.getId()).id));
                } else if (priceAvailabilities == null && priceAvailability != null && priceAvailability.getMarketPrice() != null && PriceAvailabilityType.xdo == priceAvailability.getMarketPrice().getType()) {
                    // Without a price map, a market price of type xdo records the vintage's market
                    // price id instead.
                    deals.put(i, priceAvailability.getMarket_price_id());
                } else {
                    // Vintages that are not deals go to the review fetch.
                    vintagesToPriceCheck.add(vintage);
                }
            }
        }
        // Both loaders get this adapter, presumably to deliver results back through its add
        // methods; each call covers one range.
        DealsLoader.loadDeals(this, deals);
        ReviewsLoader.fetchReviewsForVintages(this, vintagesToPriceCheck);
    }

    /**
     * Inserts the whole block at index 0 in its own order, ahead of everything already in the
     * list.
     */
    public final void prependFilters(List<SearchFilterKey> searchFilterItems, List<SearchFilterKey> filters) {
        if (!filters.isEmpty()) {
            searchFilterItems.addAll(0, filters);
        }
    }

    /**
     * Uses List.contains, so a duplicate is whatever SearchFilterKey's equals considers equal.
     */
    public final SearchFilterKey filterNotIn(SearchFilterKey f, List<SearchFilterKey> items) {
        return !items.contains(f) ? f : null;
    }

    /**
     * Keyed by the wine type's number() as a decimal string, matching hasUnselectedFilter.
     */
    public final SearchFilterKey wineType(WineType wineType, boolean enabled) {
        return new SearchFilterKey(CategoryType.CATEGORYTYPE_WINES_TYPE, "" + wineType.number(), enabled);
    }

    /**
     * Returns true at the first filter that is missing from filtersSet and whose category scope is
     * not the main filter; empty lists give false.
     */
    public final boolean hasUnselectedFilter(CategoryType categoryType, List<?> filters, Set<SearchFilterKey> filtersSet) {
        // Read once per call; null when arguments have no main filter.
        SearchScope matchingSearchScope = arguments.containsKey("main_filter") ? (SearchScope) arguments.getSerializable("main_filter") : null;

        for (Object filter : filters) {
            SearchFilterKey newKey = null;
            SearchScope searchScope = null;
            switch (categoryType) {
                case CATEGORYTYPE_COUNTRY:
                    newKey = new SearchFilterKey(CategoryType.CATEGORYTYPE_COUNTRY, (String) filter, false);
                    break;
                case CATEGORYTYPE_FOOD:
                    // Unboxes the element as a Long, so food, grape and style lists must hold Long
                    // values.
                    newKey = new SearchFilterKey(CategoryType.CATEGORYTYPE_FOOD, "" + (long) filter, false);
                    searchScope = SearchScope.FOOD;
                    break;
                case CATEGORYTYPE_GRAPE:
                    newKey = new SearchFilterKey(CategoryType.CATEGORYTYPE_GRAPE, "" + (long) filter, false);
                    break;
                case CATEGORYTYPE_WINES_STYLE:
                    newKey = new SearchFilterKey(CategoryType.CATEGORYTYPE_WINES_STYLE, "" + (long) filter, false);
                    searchScope = SearchScope.STYLE;
                    break;
                case CATEGORYTYPE_WINES_TYPE:
                    newKey = new SearchFilterKey(CategoryType.CATEGORYTYPE_WINES_TYPE, "" + ((WineType) filter).number(), false);
                    searchScope = SearchScope.TYPE;
                    break;
                case YEAR: {
                    newKey = new SearchFilterKey(CategoryType.YEAR, "" + ((int) filter), false);
                    searchScope = null;
                    break;
                }
                // Other categories are skipped and never count as unselected.
                default:
                    continue;
            }

            // A key is unselected when it is not in the set and its scope is not the main filter.
            boolean keyInFilters = true;
            // Country, grape and year have no scope, so only membership in the set can mark them
            // as selected.
            if (filtersSet.contains(newKey) || (searchScope != null && searchScope.equals(matchingSearchScope))) {
                keyInFilters = false;
            }
            if (keyInFilters) {
                return true;
            }
        }
        return false;
    }

    /**
     * The second flag becomes the key's enabled state.
     */
    public final SearchFilterKey food(long foodId, boolean defaultFilter) {
        return new SearchFilterKey(CategoryType.CATEGORYTYPE_FOOD, "" + foodId, defaultFilter);
    }

    public final SearchFilterKey country(String country, boolean defaultFilter) {
        return new SearchFilterKey(CategoryType.CATEGORYTYPE_COUNTRY, country, defaultFilter);
    }

    public final SearchFilterKey year(int year, boolean defaultFilter) {
        return new SearchFilterKey(CategoryType.YEAR, "" + year, defaultFilter);
    }

    /**
     * Returns early before the header exists; otherwise every tab tagged with this attribute gets
     * the current selection count.
     */
    public void updateBadgeFor(WineAttribute attr) {
        if (filterHeader == null || filterHeader.filterButtons == null) {
            return;
        }
        int count = filterTabHelper.getSelectedNumberOfItems(attr);

        for (int i = 0; i < filterHeader.filterButtons.getTabCount(); i++) {
            TabLayout.Tab tab = filterHeader.filterButtons.getTabAt(i);
            if (attr.equals((WineAttribute) tab.getTag())) {
                updateTabBadge(count, tab);
            }
        }
    }

    /**
     * A positive count activates the tab, uses grey text and shows the number; zero or less
     * deactivates it, uses light text and hides the badge.
     */
    public static void updateTabBadge(int count, TabLayout.Tab tab) {
        TextView badge = (TextView) tab.getCustomView().findViewById(R.id.badge);
        if (count > 0) {
            tab.getCustomView().setActivated(true);
            ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
                    .setTextColor(androidx.core.content.ContextCompat.getColor(tab.getCustomView().getContext(), R.color.grey_text));
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(count));
        } else {
            tab.getCustomView().setActivated(false);
            ((TextView) tab.getCustomView().findViewById(android.R.id.text1))
                    .setTextColor(androidx.core.content.ContextCompat.getColor(tab.getCustomView().getContext(), R.color.light_text));
            badge.setVisibility(View.GONE);
        }
    }

    /**
     * Holds only the clear-all button, which onBindViewHolder wires to disable every chip.
     */
    public class NoResultsViewHolder extends RecyclerView.ViewHolder {
        public final View clearAllFilters;

        public NoResultsViewHolder(View view) {
            super(view);
            clearAllFilters = view.findViewById(R.id.clear_all_filters);
        }
    }

    /**
     * Looks up every card view once at creation, so binding does no view searches.
     */
    public class VintageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView backgroundImage, wineImage, wineImagePerfectBottle, profileImage;
        public final IndicatorRatingBar starRating;
        public final TextView vintageRating, ratingCount, wineryName, wineName, review, alias, reviewRating, wineEditor, country,
                offerOldPrice, avgPrice, avgPriceTitle;
        public final ImageView countryFlag;
        public final ViewGroup buyButtonContainer, discountBadgeContainer;
        public final Group reviewGroup;
        public final Group wineEditorGroup;
        public final Group avgPriceGroup, perfectBottleGroup;
        public final ShimmerView reviewShimmer;
        public final ToggleButton wishlist;

        public VintageViewHolder(View view) {
            super(view);
            discountBadgeContainer = view.findViewById(R.id.discount_badge_container);
            backgroundImage = view.findViewById(R.id.background_image);
            wineImage = view.findViewById(R.id.wine_image);
            wineImagePerfectBottle = view.findViewById(R.id.wine_image_perfect_bottle);
            profileImage = view.findViewById(R.id.profile_image);
            vintageRating = view.findViewById(R.id.vintage_rating);
            ratingCount = view.findViewById(R.id.rating_count);
            wineryName = view.findViewById(R.id.winery_name);
            wineName = view.findViewById(R.id.wine_name);
            review = view.findViewById(R.id.review);
            alias = view.findViewById(R.id.alias);
            offerOldPrice = view.findViewById(R.id.offer_old_price);
            starRating = view.findViewById(R.id.star_rating);
            reviewRating = view.findViewById(R.id.review_rating);
            buyButtonContainer = view.findViewById(R.id.buy_button_container);
            perfectBottleGroup = view.findViewById(R.id.perfect_bottle_group);
            reviewGroup = view.findViewById(R.id.review_group);
            wineEditorGroup = view.findViewById(R.id.wine_editor_group);
            wineEditor = view.findViewById(R.id.wine_editor);
            countryFlag = view.findViewById(R.id.country_flag);
            country = view.findViewById(R.id.country);
            reviewShimmer = view.findViewById(R.id.review_shimmer);
            avgPrice = view.findViewById(R.id.avg_price);
            avgPriceTitle = view.findViewById(R.id.avg_price_title);
            avgPriceGroup = view.findViewById(R.id.avg_price_group);
            wishlist = view.findViewById(R.id.wishlist);

        }
    }


    /**
     * The first non-null map is kept as given and later ones are merged into it, so the caller's
     * first map object is changed afterwards; null input is ignored.
     */
    public void addPriceAvailabilities(LongSparseArray<PriceAvailabilityResponse.Price> priceAvailabilities) {
        if (priceAvailabilities != null) {
            if (this.priceAvailabilities != null) {
                this.priceAvailabilities.putAll(priceAvailabilities);
            } else {
                this.priceAvailabilities = priceAvailabilities;
            }
        }
    }

    /**
     * Has no views to bind; the layout alone shows the offline state.
     */
    public class OfflineViewHolder extends RecyclerView.ViewHolder {

        public OfflineViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Stores one entry under offerId through a one-entry array, which has the same effect as a
     * single put.
     */
    public void addCheckoutPrice(long offerId, CheckoutPrice deal) {

        LongSparseArray<CheckoutPrice> cache = new LongSparseArray<>(1);
        cache.put(offerId, deal);
        checkoutPrices.putAll(cache);
    }

    /**
     * Lets band code reach this adapter through the BandSource interface.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return this;
    }

    /**
     * Holds the header row's tabs, search box, clear button and chip list.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public final TabLayout filterButtons;
        public final EditText editTextSearch;
        public final View clear, searchContainer;
        public final RecyclerView recyclerViewFilterPicker;
        public final ImageView merchantLogo;

        public FilterViewHolder(View itemView) {
            super(itemView);
            merchantLogo = itemView.findViewById(R.id.merchant_logo);
            searchContainer = itemView.findViewById(R.id.search_container);
            clear = itemView.findViewById(R.id.clear);
            editTextSearch = itemView.findViewById(R.id.edit_text_search);
            filterButtons = itemView.findViewById(R.id.filter_buttons);
            recyclerViewFilterPicker = itemView.findViewById(R.id.recycler_view_filter_picker);
        }
    }

    public void setMarketChangeCallback(MarketChangeCallback callback) {
        vintageActionListener = callback;
    }

    /**
     * Does nothing unless hasTabs is set; needs the tab's tag to be a WineAttribute and its custom
     * view to be set.
     */
    public final void updateTabAlpha(TabLayout.Tab tab) {
        if (!hasTabs) {
            return;
        }
        WineAttribute wineAttribute = (WineAttribute) tab.getTag();
        // Attributes without facets stay fully opaque.
        if (NetworkUtils.isFacetAvailable(wineAttribute)) {
            Facet subFacet = NetworkUtils.findFacet(wineAttribute, facets);
            // A facet with at least one id shows the tab at full alpha; a missing or empty facet
            // dims it to half.
            tab.getCustomView().setAlpha(subFacet != null && subFacet.ids != null && !subFacet.ids.isEmpty() ? 1f : 0.5f);
        } else {
            tab.getCustomView().setAlpha(1f);
        }
    }
}
