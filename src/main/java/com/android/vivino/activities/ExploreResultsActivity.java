/*
 * Loads explore results a page at a time on a background thread and shows them in an adapter that
 * also carries the filter header. onCreate merges the URL's extras into the intent's extras and
 * builds the search and request from them. newSearch then builds a fresh adapter, and searchAgain
 * resets the paging state. loadNextPage copies the filter lists, fetches off the main thread and
 * hands the outcome to showPage on the UI thread, which drops it if searchCount has moved on. Chip
 * and slider callbacks edit search or request and call searchAgain; the filter screen's last
 * snapshot replaces the filter lists when its Done event arrives.
 */
package com.android.vivino.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.activities.FilterSelectActivity;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.views.FilterTabLayout;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.soltator.android.activities.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.ExploreFilters;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.explore.results.ExploreResultsAdapter;
import app.filter.FeedValueListener;
import app.model.holder.FacetsFilter;
import app.model.holder.FilterDoneEvent;
import app.search.explorer.SearchFilter;
import app.search.explorer.SearchFilterKey;
import app.wine.model.SearchScope;
import app.wine.model.WineAttribute;
import retrofit2.Response;
import sdk.utils.NetworkUtils;
import soltator.web.app.R;

/**
 * The wines matching the explore filters that ExploreFilters.buildExploreIntent put into the
 * extras or an explore URL gives as the intent's data (a saved search also gives its currency
 * under "we_search"; "merchant_id" opens a merchant's storefront, "offer" the promo offers page),
 * a page at a time as the list scrolls, in ExploreResultsAdapter: its filter header's chips remove
 * (or put back) a filter, its tabs open FilterSelectActivity on this search's facets, and Done
 * there searches again.
 */
public class ExploreResultsActivity extends BaseActivity implements FeedValueListener, FilterTabLayout.IHelper {

    /**
     * Rows asked for by each fetch; static, so a change affects every instance of this screen.
     */
    public static int pageSize = 25;

    /**
     * The filter lists (types, styles, countries, grapes, foods, years) that loadNextPage copies
     * and that chips and the filter screen edit in place.
     */
    public GarvoDexSearch search;
    /**
     * Handed to the adapter and the filter screen only when the extras had one; it may stay null.
     */
    public SearchScope mainFilter;
    /**
     * Price, rating, currency, sort and id filters sent with every page; the sliders and search
     * box edit it directly, and the filter screen receives it as an extra.
     */
    public SearchFilter request = new SearchFilter();
    /**
     * The server's total for the current search; -1 until a first page arrives, which lets
     * loadNextPage keep fetching before the total is known.
     */
    public int recordsMatched = -1;
    /**
     * True while a fetch is in flight, so scroll callbacks start no second one; cleared by
     * searchAgain and by showPage.
     */
    public boolean loading;
    /** Counts the searches: a page answered for an earlier one is dropped. */
    public int searchCount;
    public TextView countView;
    public TextView emptyView;
    public RecyclerView recyclerView;
    /**
     * Replaced on every newSearch, so a slow page from an older search is recognised by
     * searchCount, not by the adapter it was meant for.
     */
    public ExploreResultsAdapter adapter;
    /** The search FilterSelectActivity last changed (its FilterSnapshot), taken on Done. */
    public GarvoDexSearch filterScreenSearch;
    /**
     * Set when this screen opens the filter screen and cleared on its Done; snapshots and Done
     * events arriving while it is false are ignored.
     */
    public boolean filtersOpen;
    /**
     * The tab last reported between a click and the posted open; null when no open is queued.
     */
    public WineAttribute pendingFilterType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore_results);
        // getExtras can be null for a bare URL intent; a fresh bundle keeps the merge below from
        // failing.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        if (getIntent().getData() != null) {
            // putAll overwrites, so URL values win over extras with the same keys.
            extras.putAll(exploreExtras(getIntent().getData()));
        }
        search = ExploreFilters.readSearchFromBundle(extras);
        // A saved search contributes only its currency; its other filters come from the bundle
        // keys read above.
        if (extras.containsKey("we_search")) {
            search.setCurrency(((GarvoDexSearch) extras.getSerializable("we_search")).getCurrency());
        }
        mainFilter = (SearchScope) extras.getSerializable("main_filter");
        // The request starts from the search's price range, rating and currency; later slider
        // moves change only request, not search.
        request.minPrice = search.getPrice_range_minimum();
        request.maxPrice = search.getPrice_range_maximum();
        request.rating = search.getAverage_rating();
        request.currency = search.getCurrency();
        if (extras.containsKey("regions")) {
            request.grapeIds = (ArrayList<Long>) extras.getSerializable("regions");
        }
        // A merchant id narrows the request to that single id; newSearch reads it again from the
        // intent for the adapter.
        if (extras.containsKey("merchant_id")) {
            request.grapePages = Collections.singletonList(extras.getLong("merchant_id"));
        }
        countView = findViewById(R.id.result_count);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Registered here and unregistered in onDestroy, so the filter screen's snapshot and Done
        // events reach this screen for its whole life.
        EventBus.getDefault().register(this);
        // newSearch creates the adapter, which the scroll listener below reads, so it must exist
        // before the first scroll.
        newSearch(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Within five rows of the end the next page is requested: with 25 rows shown,
                // position 20 triggers it. loadNextPage itself refuses while loading or once all
                // records are shown, so frequent scroll calls start at most one fetch.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 5) {
                    loadNextPage();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered before super so no event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** An explore URL's query (an adventure band's "See all wines") as the extras buildExploreIntent puts. */
    public static Bundle exploreExtras(Uri url) {
        // List keys may repeat (wine_type_ids[]=1&wine_type_ids[]=2 gives two entries), while the
        // rating and price bounds take only the first value, or null when absent. The last two
        // arguments are passed as null.
        Bundle extras = ExploreFilters.buildExploreIntent(query(url, "wine_style_ids[]", Long::valueOf),
                query(url, "wine_type_ids[]", id -> WineType.get(Integer.parseInt(id))), query(url, "country_codes[]", code -> code),
                query(url, "grape_ids[]", Long::valueOf), query(url, "food_ids[]", Long::valueOf), query(url, "region_ids[]", Long::valueOf),
                number(url, "min_rating"), query(url, "wine_years[]", Integer::valueOf), number(url, "price_range_min"),
                number(url, "price_range_max"), null, null).getExtras();
        // The built intent may carry no extras; an empty bundle keeps onCreate's putAll from
        // receiving null.
        return extras != null ? extras : new Bundle();
    }

    /** Each value of the key in the URL's query (a key as "country_codes[]" may stand unencoded). */
    public static <T> ArrayList<T> query(Uri url, String key, Function<String, T> parse) {
        // Splits the raw query on & and on the first =, then decodes each side, so an encoded & or
        // = inside a value stays whole. Pairs without = are skipped, and an absent query gives an
        // empty list.
        ArrayList<T> values = new ArrayList<>();
        for (String pair : url.getEncodedQuery() != null ? url.getEncodedQuery().split("&") : new String[0]) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2 && key.equals(Uri.decode(keyValue[0]))) {
                // A value the parse function rejects, such as a non-numeric id for Long::valueOf,
                // throws out of this method; nothing here catches it.
                values.add(parse.apply(Uri.decode(keyValue[1])));
            }
        }
        return values;
    }

    /**
     * The first value of the key as a float, or null when the key is absent; later repeats of the
     * key are ignored.
     */
    public static Float number(Uri url, String key) {
        List<Float> values = query(url, key, Float::valueOf);
        return values.isEmpty() ? null : values.get(0);
    }

    /** The adapter's arguments: this search's filters, each its own copy (the chips are built from them). */
    public Bundle argumentsFor(GarvoDexSearch search, List<SearchFilterKey> previousFilters) {
        // The same bundle shape opens the filter screen, which passes null previous filters. The
        // copies mean later edits to search leave the header's chips as they were built.
        Bundle arguments = new Bundle();
        arguments.putSerializable("types", new ArrayList<>(search.getWine_types()));
        arguments.putSerializable("styles", new ArrayList<>(search.getWine_style_ids()));
        arguments.putStringArrayList("countries", new ArrayList<>(search.getCountry_codes()));
        arguments.putSerializable("grapes", new ArrayList<>(search.getGrape_ids()));
        arguments.putSerializable("foods", new ArrayList<>(search.getFood_pairing_ids()));
        arguments.putSerializable("wine_years", new ArrayList<>(search.getWine_years()));
        // main_filter is left out, rather than put as null, when the extras gave none.
        if (mainFilter != null) {
            arguments.putSerializable("main_filter", mainFilter);
        }
        if (previousFilters != null) {
            // The chips the previous header showed, handed on so the new header can start from
            // them.
            arguments.putSerializable("previous_filters", new ArrayList<>(previousFilters));
        }
        return arguments;
    }

    /** A list with the filter header built from the search (the chips of the last one shown off), then its first page. */
    public void newSearch(List<SearchFilterKey> previousFilters) {
        // A new adapter each time, so the header is rebuilt from the current search and the old
        // rows go with the old adapter.
        adapter = new ExploreResultsAdapter(this, getSupportFragmentManager(), true, this, this,
                request.minPrice, request.maxPrice, argumentsFor(search, previousFilters), TrackingSource.WINE_EXPLORER);
        adapter.showWishlistToggle = true;
        // Null when the intent has no merchant id, so the default 0 never stands in as an id.
        adapter.merchantId = getIntent().hasExtra("merchant_id") ? getIntent().getLongExtra("merchant_id", 0) : null;
        // The offer flag turns on deal mode and discount prices together.
        adapter.dealMode = adapter.showDiscountPrices = getIntent().getBooleanExtra("offer", false);
        recyclerView.setAdapter(adapter);
        // Runs after setAdapter so the clear and the first page reach the adapter now on screen.
        searchAgain();
    }

    /** Drops the rows shown and loads the first page of the search as it is now. */
    public void searchAgain() {
        // The new count makes showPage drop any page still in flight for the previous search.
        searchCount++;
        // Cleared even while an old fetch runs, so the new first page can start at once; the old
        // answer is then rejected by its count.
        loading = false;
        // -1 means the total is unknown, so loadNextPage does not treat an empty adapter as
        // finished.
        recordsMatched = -1;
        adapter.loadingMore = true;
        adapter.clear();
        // Every tab's badge is refreshed, since the counts come from getSelectedNumberOfItems on
        // the search as it now stands.
        for (WineAttribute attribute : WineAttribute.values()) {
            adapter.updateBadgeFor(attribute);
        }
        // Until this search's facets are in, the filter screen waits.
        EventBus.getDefault().postSticky(new FacetsFilter(null, false));
        loadNextPage();
    }

    /** Fetches the page after the ones shown, unless one is loading or all are shown. */
    public void loadNextPage() {
        // Stops while a fetch runs or, once a total is known, when the rows reach it. With 25
        // matched and 25 shown it returns here; with 30 matched and 25 shown it fetches from
        // offset 25.
        if (loading || (recordsMatched >= 0 && adapter.vintages.size() >= recordsMatched)) {
            return;
        }
        loading = true;
        // The offset is the number of rows already shown; count ties the answer to the search that
        // asked for it.
        final int start = adapter.vintages.size();
        final int count = searchCount;
        // The loading row is shown only for later pages; the first page relies on loadingMore
        // being set in searchAgain.
        if (start > 0) {
            adapter.showLoadingMore();
        }
        // The first page also asks for the facets of the search.
        final boolean facets = start == 0;
        // The lists are copied on the UI thread before the thread starts, so chip edits during the
        // fetch cannot alter the request built from them.
        final List<Long> styles = new ArrayList<>(search.getWine_style_ids());
        final List<Integer> types = NetworkUtils.getWineTypes(search);
        final List<String> countries = new ArrayList<>(search.getCountry_codes());
        final List<Long> grapes = new ArrayList<>(search.getGrape_ids());
        final List<Long> foods = new ArrayList<>(search.getFood_pairing_ids());
        final List<Integer> years = new ArrayList<>(search.getWine_years());
        new Thread(() -> {
            // All three stay null when the call throws or the answer is unsuccessful or empty;
            // showPage treats null rows as a failure.
            Response<ExploreResult> response = null;
            List<Vintage> vintages = null;
            CheckoutPriceMapper.ResultsInfo prices = null;
            try {
                response = ExploreFilters.fetchExploreResults(start, pageSize, request,
                        styles, types, countries, grapes, foods, years, facets);
                if (response.isSuccessful() && response.body() != null) {
                    prices = CheckoutPriceMapper.collectExplorePrices(response.body(), true);
                    vintages = VintageUtils.toVintages(prices.vintages);
                }
            } catch (IOException ignored) {
            }
            final Response<ExploreResult> result = response;
            final List<Vintage> rows = vintages;
            final CheckoutPriceMapper.ResultsInfo rowPrices = prices;
            // Views are touched only on the main thread; count goes along so showPage can check
            // for staleness.
            runOnUiThread(() -> showPage(count, result, rows, rowPrices));
        }).start();
    }

    public void showPage(int count, Response<ExploreResult> response, List<Vintage> vintages, CheckoutPriceMapper.ResultsInfo prices) {
        // A closing screen or a newer search discards the page without touching loading, which now
        // belongs to the newer search.
        if (isFinishing() || count != searchCount) {
            return;
        }
        loading = false;
        // On failure the loading row is removed, and the failure text shows only when no rows are
        // on screen, so a failed later page keeps the list. loading is false again, so the next
        // scroll retries the same offset.
        if (vintages == null) {
            adapter.loadingMore = false;
            adapter.notifyDataSetChanged();
            emptyView.setText(R.string.explore_results_failed);
            emptyView.setVisibility(adapter.hasVintages() ? View.GONE : View.VISIBLE);
            return;
        }
        // Non-null rows mean the answer was successful and had a body, so body() is set here.
        ExploreResult result = response.body();
        recordsMatched = result.records_matched;
        // Facets arrive only with the first page; they turn on the header's tabs and are posted
        // sticky, so a filter screen opened later still receives them.
        if (result.facets != null) {
            adapter.facets = result.facets;
            adapter.hasTabs = true;
            if (adapter.filterHeader != null) {
                adapter.updateAllTabs();
            }
            EventBus.getDefault().postSticky(new FacetsFilter(result.facets, true));
        }
        if (result.market != null) {
            // The market's currency replaces the adapter's only when the answer names one.
            adapter.currency = result.market.currency;
        }
        // Prices are handed over before the rows, so they are in place when the new rows are
        // added.
        adapter.addPriceAvailabilities(prices.prices);
        adapter.addVintages(vintages);
        // The plural form and the number both follow recordsMatched, the server total, not the
        // rows shown.
        countView.setText(getResources().getQuantityString(R.plurals.explore_results_count, recordsMatched, recordsMatched));
        emptyView.setVisibility(View.GONE);
    }

    /** Puts the chip's filter into the search when it is on, takes it out when it is off. */
    public void applyFilter(SearchFilterKey key) {
        // Raw types let one remove/add serve every category. The value must match the list's
        // element type (WineType, Long, String or Integer), or remove finds nothing.
        List list;
        Object value;
        switch (key.category) {
            case CATEGORYTYPE_WINES_TYPE:
                list = search.getWine_types();
                value = WineType.get(Integer.parseInt(key.value));
                break;
            case CATEGORYTYPE_WINES_STYLE:
                list = search.getWine_style_ids();
                value = Long.valueOf(key.value);
                break;
            case CATEGORYTYPE_COUNTRY:
                list = search.getCountry_codes();
                value = key.value;
                break;
            case CATEGORYTYPE_GRAPE:
                list = search.getGrape_ids();
                value = Long.valueOf(key.value);
                break;
            case CATEGORYTYPE_FOOD:
                list = search.getFood_pairing_ids();
                value = Long.valueOf(key.value);
                break;
            case YEAR:
                list = search.getWine_years();
                value = Integer.valueOf(key.value);
                break;
            default:
                // Taste chips: the explore request sends no taste values.
                return;
        }
        // Because value is an Object, remove(Object) runs even for Integer years, never
        // remove(int). Removing first means an enabled chip is never added twice, and removing an
        // absent value does nothing; grape 5 switched on when already present leaves a single 5.
        list.remove(value);
        if (key.enabled) {
            list.add(value);
        }
    }

    @Override
    public void onWineSelected(SearchFilterKey wine) {
        applyFilter(wine);
        searchAgain();
    }

    @Override
    public void onWinesSelected(List<SearchFilterKey> wines) {
        // Every chip is applied before a single searchAgain, so a batch costs one request.
        for (SearchFilterKey key : wines) {
            applyFilter(key);
        }
        searchAgain();
    }

    /**
     * The header's search box (on a merchant's storefront): its text is the explore's query (sort
     * goes out as q). Each bind of the header adds its watcher again, so a change may come twice.
     */
    @Override
    public void onNoteChanged(String newContent) {
        // An unchanged text is ignored, so the repeated watcher call does not restart the search;
        // the first text always differs from the initial null sort.
        if (!newContent.equals(request.sort)) {
            request.sort = newContent;
            searchAgain();
        }
    }

    /** The header's price slider: its low thumb. */
    @Override
    public void onRatingChanged(float rating) {
        // Every call restarts from the first page; unlike the search box, no check for an
        // unchanged value is made.
        request.minPrice = rating;
        searchAgain();
    }

    /** The header's price slider: its high thumb. */
    @Override
    public void onPriceChanged(float price) {
        request.maxPrice = price;
        searchAgain();
    }

    @Override
    public int getSelectedNumberOfItems(WineAttribute filterType) {
        // Counts are read live from search, so they follow applyFilter and Done; categories not
        // listed here show 0.
        switch (filterType) {
            case TYPE:
                return search.getWine_types().size();
            case STYLE:
                return search.getWine_style_ids().size();
            case COUNTRY:
                return search.getCountry_codes().size();
            case GRAPE:
                return search.getGrape_ids().size();
            case PAIRING:
                return search.getFood_pairing_ids().size();
            case VINTAGE:
                return search.getWine_years().size();
            default:
                return 0;
        }
    }

    /**
     * A filter tab: changing tabs reports the tab left, then the tab chosen; the filter screen
     * opens once, on the tab chosen.
     */
    @Override
    public void onClick(View v, WineAttribute filterType) {
        // The first report queues the open, and a second report in the same frame only replaces
        // pendingFilterType, so the posted action opens the last tab reported. Leaving STYLE for
        // GRAPE posts once and opens GRAPE.
        boolean first = pendingFilterType == null;
        pendingFilterType = filterType;
        if (first) {
            v.post(() -> {
                openFilters(pendingFilterType);
                // Cleared after opening, so the next click queues a new open.
                pendingFilterType = null;
            });
        }
    }

    /** Opens the filter screen on this search, in its faceted mode, at the given tab. */
    public void openFilters(WineAttribute filterType) {
        Intent intent = new Intent(this, FilterSelectActivity.class);
        // No previous filters are passed; the filter screen builds its chips from the lists alone.
        intent.putExtras(argumentsFor(search, null));
        intent.putExtra("ARG_EXPLORE_FACETED_SEARCH", true);
        intent.putExtra("ARG_EXPLORE_REQUEST_MODEL", request);
        intent.putExtra("ARG_SELECTED_FILTER_TYPE", filterType);
        // The old snapshot is dropped, so a Done with no change in between keeps the search as it
        // is.
        filterScreenSearch = null;
        filtersOpen = true;
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExploreFilters.FilterSnapshot event) {
        // Each snapshot replaces the previous one; only the latest is used on Done.
        if (filtersOpen) {
            filterScreenSearch = event.search;
        }
    }

    /** Done on the filter screen: its filters become this search's, and it runs again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FilterDoneEvent event) {
        // A Done without a preceding openFilters is ignored, and clearing the flag makes a second
        // Done do nothing.
        if (!filtersOpen) {
            return;
        }
        filtersOpen = false;
        if (filterScreenSearch != null) {
            // Copies are taken, so later edits to the filter screen's object do not reach this
            // search.
            search.setWine_types(new ArrayList<>(filterScreenSearch.getWine_types()));
            search.setWine_style_ids(new ArrayList<>(filterScreenSearch.getWine_style_ids()));
            search.setCountry_codes(new ArrayList<>(filterScreenSearch.getCountry_codes()));
            search.setGrape_ids(new ArrayList<>(filterScreenSearch.getGrape_ids()));
            search.setFood_pairing_ids(new ArrayList<>(filterScreenSearch.getFood_pairing_ids()));
            search.setWine_years(new ArrayList<>(filterScreenSearch.getWine_years()));
        }
        // The old header's chips are passed so the new header can keep them; price, rating and
        // sort in request stay as they were.
        newSearch(adapter.filterAdapter != null ? adapter.filterAdapter.items : null);
    }
}
