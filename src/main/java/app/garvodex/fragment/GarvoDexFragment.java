/*
 * Hosts the wine explorer screen: a RecyclerView driven by a FilterSectionAdapter, plus a floating
 * filter-tab bar that appears once the list scrolls past its second row. From onCreate to
 * onDestroy it is registered on the default EventBus. Events refresh the search sections,
 * re-select filter tabs or redraw the ship-to view through ShipToHelper. A SharedPreferences
 * listener flags a change of country, and the next UserLoadResult then redraws the ship-to view.
 * The static helpers format a saved search's types, price and rating and open it again;
 * RecentSearchAdapter uses them for its rows.
 */
package app.garvodex.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.ExploreFilters;
import app.account.helpers.ShipToHelper;
import app.account.helpers.TrackingSource;
import app.callbacks2.ConnectionListener;
import app.converter.ModelConverter;
import app.explorer.filter.WineFilterAdapter;
import app.filter.adapter.FilterSectionAdapter;
import app.helpers.CommonHelpers;
import app.jobs.PriceRangeSyncJob;
import app.model.holder.EmptyResult;
import app.model.holder.ZipCodeChangedEvent;
import app.model.holder.RangeFlag;
import app.model.holder.UserLoadResult;
import app.garvodex.filter.PriceFilterView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.CoreApplication;
import com.soltator.android.garvodex.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GarvoDexFragment extends Fragment implements ConnectionListener {

    public static final String TAG = GarvoDexFragment.class.getSimpleName();

    public RecyclerView recyclerView;
    /**
     * Floating tab holder built on each FilterRefreshEvent; it is null until the first one, and
     * the tab and preference handlers check for that.
     */
    public WineFilterAdapter.TabsHolder currentFilterDialog;

    public FilterSectionAdapter adapter;
    public View rootView;

    public View filterTabs;

    public CountryPreferenceListener preferenceListener;

    /**
     * Set when the country preference changes and cleared after the next UserLoadResult has
     * redrawn the ship-to view.
     */
    public boolean needsRefresh;

    /**
     * Redraws the ship-to view over the list with the shared top padding; it runs from
     * onCreateView and after EmptyResult, ZipCodeChangedEvent and a flagged UserLoadResult.
     */
    public ShipToHelper paddingHelper = new ShipToHelper();


    /**
     * Rebuilds an explore Intent from the saved filters, with three arguments passed as null, and
     * also attaches the whole search and its currency as extras. FLAG_ACTIVITY_NEW_TASK lets this
     * start from a non-Activity context, such as a row view's context.
     */
    public static void openRecentSearch(Context context, GarvoDexSearch search) {

        Intent intent = ExploreFilters.buildExploreIntent(
                search.getWine_style_ids(),
                search.getWine_types(),
                search.getCountry_codes(),
                search.getGrape_ids(),
                search.getFood_pairing_ids(),
                null,
                search.getAverage_rating(),
                search.getWine_years(),
                search.getPrice_range_minimum(),
                search.getPrice_range_maximum(),
                null,
                null
        );

        intent.putExtra("we_search", search);

        intent.putExtra("recent_history_currency", search.getCurrency());

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered only in onDestroy, so events can arrive while the view
        // does not exist; handlers that touch adapter or recyclerView assume onCreateView has run.
        EventBus.getDefault().register(this);

        setHasOptionsMenu(true);

        preferenceListener = new CountryPreferenceListener();
        // The listener is kept in a field because onDestroy must unregister the same instance, and
        // SharedPreferences holds its listeners only weakly.
        MainApplication.getPreferences().registerOnSharedPreferenceChangeListener(preferenceListener);

        // Queues a PriceRangeSyncJob in the background each time the fragment is created.
        MainApplication.eventBus.addJobInBackground(new PriceRangeSyncJob(false));

        ModelConverter.setPagingSize(100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wine_explorer_fragment, container, false);

        filterTabs =  rootView.findViewById(R.id.filter_tabs);
        // Hidden at first; after this, only the scroll listener decides when it shows.
        filterTabs.setVisibility(View.GONE);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        // Shows the filter tabs once the row at position 1 reaches the top, sliding them up as it leaves
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;

                    int firstVisible = manager.findFirstVisibleItemPosition();
                    View tour = manager.findViewByPosition(1);

                    // The bar stays hidden while row 0 is still the first visible row, while row 1
                    // is not laid out, or while row 1's top is still below the list's top edge.
                    if (firstVisible < 1 || tour == null || tour.getTop() > 0) {
                        filterTabs.setVisibility(View.GONE);
                        return;
                    }

                    filterTabs.setVisibility(View.VISIBLE);

                    // The threshold is more_filter_height plus
                    // minimum_height_to_keep_filter_tabs_visible. With a 200 px threshold and row
                    // 1's bottom at 150, setY(-50) lifts the bar 50 px out of view; at 250 it
                    // stays at 0.
                    if (tour.getBottom() < (int)getResources().getDimension(R.dimen.more_filter_height) + (int)getResources().getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible)) {
                        filterTabs.setY(tour.getBottom() - ((int)getResources().getDimension(R.dimen.more_filter_height) + (int)getResources().getDimension(R.dimen.minimum_height_to_keep_filter_tabs_visible)));
                    } else {
                        filterTabs.setY(0);
                    }
                    return;
                }

                // Any layout manager other than LinearLayoutManager leaves the bar hidden.
                filterTabs.setVisibility(View.GONE);
            }
        });

        adapter = new FilterSectionAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        ModelConverter.setupTrackingView(TrackingSource.WINE_EXPLORER, getActivity(), recyclerView, rootView, getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
        paddingHelper.updateShipToView(getActivity(), recyclerView, rootView, getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));

        return rootView;
    }

    @Override
    public void onDestroy() {

        // Checked first because the subscriber may have been registered either in onCreate or by
        // the preference listener, and one unregister undoes either.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (preferenceListener != null) {
            MainApplication.getPreferences().unregisterOnSharedPreferenceChangeListener(preferenceListener);
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EmptyResult event) {
        paddingHelper.updateShipToView(getActivity(), recyclerView, rootView, getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RangeFlag event) {
        // Either section may be null; each is refreshed independently.
        if (adapter.recentSearchSection != null) {
            adapter.recentSearchSection.refresh();
        }

        if (adapter.popularSearchSection != null) {
            adapter.popularSearchSection.refreshItems();
        }
    }

    @Override
    public void onResume() {
        // Reloads the recent searches on every resume, so searches made elsewhere appear when the
        // user returns.
        adapter.loadRecentSearches();

        super.onResume();
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineFilterAdapter.FilterRefreshEvent event) {
        // A new holder binds the floating bar to the basic filter section's list and selects tab
        // 0, so every refresh resets to the first tab; basicFilterSection must already be set.
        currentFilterDialog = new WineFilterAdapter.TabsHolder(getActivity(), filterTabs, adapter.basicFilterSection.recyclerView);
        currentFilterDialog.selectTab(getActivity(), 0, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WineFilterAdapter.TabChangeEvent event) {
        if (currentFilterDialog != null) {
            currentFilterDialog.selectTab(getActivity(), event.tabIndex, false);
        }

        if (adapter.basicFilterSection.tabs != null) {
            adapter.basicFilterSection.tabs.selectTab(getActivity(), event.tabIndex, false);
        }
    }


    /**
     * Joins the localized type names with ", " and drops the last two characters, so [red, white]
     * becomes "Red, White, " and then "Red, White"; a null or empty list shows the all-wine-types
     * string.
     */
    public static void showWineTypes(View rootView, TextView typesTextView, GarvoDexSearch search) {
        ArrayList<WineType> types = search.getWine_types();

        if (types == null || types.isEmpty()) {
            typesTextView.setText(rootView.getContext().getString(R.string.all_wine_types));
        } else {
            StringBuilder b = new StringBuilder();

            for (WineType type : types) {
                b.append(ModelConverter.toWineTypeName(type, rootView.getContext())).append(", ");
            }

            String typesString = b.toString();
            typesTextView.setText(typesString.substring(0, typesString.length() - 2));
        }
    }

    /**
     * The price part appears only when both bounds are set and uses the given currency, or else
     * the currency of the country preference, which defaults to "us". Negative bounds are raised
     * to 0, so -5 and 30 format as 0 and 30 joined by " - ". The rating is appended as the raw
     * Float plus "+", so 3.5 gives "3.5+", after ", " if a price came first. With neither price
     * nor rating set, the view stays GONE.
     */
    public static void showPriceAndRating(TextView priceRatingView, GarvoDexSearch search, Currency baseCurrency) {
        priceRatingView.setVisibility(View.GONE);
        StringBuilder stringBuilder = new StringBuilder();

        Float priceMin = search.getPrice_range_minimum();
        Float priceMax = search.getPrice_range_maximum();
        Float rating = search.getAverage_rating();

        if (priceMin != null && priceMax != null) {
            String country = CommonHelpers.getStringPref("pref_key_country", "us");
            Currency currency = baseCurrency;

            if (currency == null || TextUtils.isEmpty(currency.getCurrencyCode())) {
                // The preference is used as a region code; Currency.getInstance throws
                // IllegalArgumentException for a region it does not know.
                currency = Currency.getInstance(new Locale("", country));
            }

            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(MainApplication.defaultLocale);
            if (currency != null) {
                numberFormat.setCurrency(currency);
            }

            priceMin = Math.max(0, priceMin);
            priceMax = Math.max(0, priceMax);

            stringBuilder.append(PriceFilterView.formatPrice(priceMin, currency, MainApplication.defaultLocale, ModelConverter.getPriceRange()));
            stringBuilder.append(" - ");
            stringBuilder.append(PriceFilterView.formatPrice(priceMax, currency, MainApplication.defaultLocale, ModelConverter.getPriceRange()));
        }

        if (rating != null) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }

            stringBuilder.append(search.getAverage_rating());
            stringBuilder.append("+");
        }

        if ((priceMin != null && priceMax != null) || rating != null) {
            priceRatingView.setVisibility(View.VISIBLE);

            priceRatingView.setText(stringBuilder.toString());
        }
    }


    /**
     * Reacts only to "pref_key_country". It sets needsRefresh, registers on the bus if needed so
     * the pending UserLoadResult arrives, and re-selects the current tab in both tab bars. Any
     * exception, such as one from a missing adapter, is reported instead of escaping the
     * preference callback.
     */
    public class CountryPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
            try {
                if ("pref_key_country".equals(s)) {
                    needsRefresh = true;

                    if (!EventBus.getDefault().isRegistered(GarvoDexFragment.this)) {
                        EventBus.getDefault().register(GarvoDexFragment.this);
                    }

                    if (currentFilterDialog != null) {
                        currentFilterDialog.selectTab(getActivity(), currentFilterDialog.selectedTab, false);
                    }

                    // The in-list tabs take the floating bar's selected index, so both must exist.
                    if (adapter.basicFilterSection.tabs != null && currentFilterDialog != null) {
                        adapter.basicFilterSection.tabs.selectTab(getActivity(), currentFilterDialog.selectedTab, false);
                    }
                }
            } catch (Exception e) {
                CoreApplication.instance.reportException(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZipCodeChangedEvent holder) {
        paddingHelper.updateShipToView(getActivity(), recyclerView, rootView, getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserLoadResult event) {
        // Only the first UserLoadResult after a country change redraws; later ones find the flag
        // cleared.
        if (needsRefresh) {
            paddingHelper.updateShipToView(getActivity(), recyclerView, rootView, getResources().getDimension(R.dimen.wine_explorer_recycler_view_top_padding));
            needsRefresh = false;
        }
    }
}
