/*
 * Builds the wine explorer's single filter row and keeps every choice in one GarvoDexSearch that
 * all its widgets write into. onCreateViewHolder inflates the row, binds the price and wine type
 * controls, wires the rating toggles, and sets up a nested list whose content follows the selected
 * tab of TabsHolder. Tab taps go out over EventBus as TabChangeEvent and do not switch the tab
 * directly. find copies the current choices, with the price range from PriceFilterView, into a new
 * search, stores it and opens it.
 */
package app.explorer.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.db.WineDatabaseHelper;
import app.garvodex.filter.PriceFilterView;
import app.garvodex.fragment.GarvoDexFragment;
import app.section.BaseContext;
import app.section.Section;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.Food;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.android.garvodex.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;

/**
 * The explorer's filter row: wine types and price (PriceFilterView), minimum rating, tabs of
 * styles, countries, grapes and food to pick from, and "find wines", which saves the search as a
 * recent one and opens its results.
 */
public class WineFilterAdapter extends Section {

    /** Posted when the filter row (and its tab list) was made, so a second tab bar can join it. */
    public static class FilterRefreshEvent {
    }

    /** Posted when a tab is tapped in either tab bar. */
    public static class TabChangeEvent {
        /**
         * Position of the tapped child in its tab bar, 0 for the first.
         */
        public final int tabIndex;

        public TabChangeEvent(int tabIndex) {
            this.tabIndex = tabIndex;
        }
    }

    /**
     * Matched by index to the children of rating_container: the first child stands for 3.5 and the
     * third for 4.5.
     */
    public static final float[] RATINGS = {3.5f, 4.0f, 4.5f};

    public final FragmentActivity activity;
    /**
     * The working search shared with PriceFilterView and FilterItemsAdapter; its lists are edited
     * in place, and find copies them so a saved search does not change afterwards.
     */
    public final GarvoDexSearch search = new GarvoDexSearch();
    /**
     * Null until onCreateViewHolder runs, so find needs the row to exist first.
     */
    public PriceFilterView filterController;
    public RecyclerView recyclerView;
    public TabsHolder tabs;

    public WineFilterAdapter(FragmentActivity activity, BaseContext context) {
        super(context);
        this.activity = activity;
        // The lists start empty, not null, so FilterItemsAdapter can call contains, add and remove
        // on them from the first tap.
        search.setWine_style_ids(new ArrayList<>());
        search.setCountry_codes(new ArrayList<>());
        search.setGrape_ids(new ArrayList<>());
        search.setFood_pairing_ids(new ArrayList<>());
    }

    @Override
    public int getItemCount() {
        // The whole filter UI is one row.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_filter, parent, false);
        filterController = new PriceFilterView(view);
        filterController.bindSearch(search, true);

        ViewGroup ratings = view.findViewById(R.id.rating_container);
        // Loops over the container's children and indexes RATINGS with the same i, so the
        // container must not have more children than RATINGS has values.
        for (int i = 0; i < ratings.getChildCount(); i++) {
            // Copied into a final local so each lambda keeps its own rating.
            final float rating = RATINGS[i];
            ratings.getChildAt(i).setOnClickListener(v -> {
                // A second tap on the chosen rating clears it.
                search.setAverage_rating(Float.valueOf(rating).equals(search.getAverage_rating()) ? null : rating);
                // Every toggle is refreshed, so at most one shows selected: choosing 4.0 after 3.5
                // deselects the first child and selects the second, and tapping 4.0 again clears
                // the rating, which leaves none selected because equals(null) is false.
                for (int j = 0; j < ratings.getChildCount(); j++) {
                    ratings.getChildAt(j).setSelected(Float.valueOf(RATINGS[j]).equals(search.getAverage_rating()));
                }
            });
        }

        recyclerView = view.findViewById(R.id.other_filters);
        // Nested scrolling is off so the inner list moves with the outer explorer list.
        recyclerView.setNestedScrollingEnabled(false);
        // The item adapter shares the working search, so taps in it edit the same lists that find
        // reads.
        recyclerView.setAdapter(new FilterItemsAdapter(search));
        // TabsHolder is given the list so selectTab can reach its FilterItemsAdapter.
        tabs = new TabsHolder(activity, view.findViewById(R.id.more_filters), recyclerView);
        // Selects the styles tab without animation, which also loads its items; without this call
        // the list stays empty until a tab event arrives.
        tabs.selectTab(activity, 0, false);

        view.findViewById(R.id.find_wines).setOnClickListener(v -> find());
        // Posted after tabs is set, so a subscriber can read the new row's tab bar; this happens
        // each time a holder is created.
        EventBus.getDefault().post(new FilterRefreshEvent());
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /** Saves the chosen filters as a recent search and opens its results. */
    public void find() {
        Float min = null;
        Float max = null;
        Currency currency = null;
        // Without a price range, currency, min and max stay null and the saved search carries no
        // price.
        if (filterController.priceRange != null) {
            min = filterController.getMinPrice();
            max = filterController.getMaxPrice();
            // Currency.getInstance takes an ISO 4217 code and throws IllegalArgumentException for
            // an unknown one.
            currency = Currency.getInstance(filterController.priceRange.currency);
        }
        // Each id list is copied so later taps in the filter row do not change the stored search,
        // and the new Date stamps it with the current time.
        GarvoDexSearch saved = new GarvoDexSearch(null, filterController.getWineTypes(), currency, min, max,
                search.getAverage_rating(), new ArrayList<>(search.getWine_style_ids()), new ArrayList<>(search.getGrape_ids()),
                new ArrayList<>(search.getCountry_codes()), null, new ArrayList<>(search.getFood_pairing_ids()), new Date(),
                null, null, null, null, null);
        // Runs on the calling thread, which is the main thread when find is reached from the find
        // button.
        WineDatabaseHelper.getGarvoDexSearchDao().insert(saved);
        GarvoDexFragment.openRecentSearch(activity, saved);
    }

    /**
     * A bar of four tabs (styles, countries, grapes, food) over the list that shows the chosen
     * tab's items.
     */
    public static class TabsHolder {
        public final ViewGroup tabsView;
        public final RecyclerView list;
        /**
         * The index last passed to selectTab.
         */
        public int selectedTab;

        public TabsHolder(Context context, View tabsView, RecyclerView list) {
            this.tabsView = (ViewGroup) tabsView;
            this.list = list;
            // Taps only post TabChangeEvent, so nothing changes until a subscriber calls
            // selectTab; one event can then drive every tab bar that listens.
            for (int i = 0; i < this.tabsView.getChildCount(); i++) {
                final int index = i;
                this.tabsView.getChildAt(i).setOnClickListener(v -> EventBus.getDefault().post(new TabChangeEvent(index)));
            }
        }

        /**
         * Marks the indexed child selected with the active background and leaves every other child
         * plain, then loads that tab's items. An index past the children selects none but still
         * loads, and anything above 2 loads food.
         */
        public void selectTab(Context context, int index, boolean animate) {
            selectedTab = index;
            for (int i = 0; i < tabsView.getChildCount(); i++) {
                tabsView.getChildAt(i).setSelected(i == index);
                tabsView.getChildAt(i).setBackgroundResource(i == index ? R.drawable.toggle_active : R.drawable.toggle);
            }
            // The list may be null or hold a different adapter; then only the tab bar changes.
            if (list != null && list.getAdapter() instanceof FilterItemsAdapter) {
                ((FilterItemsAdapter) list.getAdapter()).showTab(index);
            }
        }
    }

    /** The styles, countries, grapes or food of the chosen tab; a tap adds or removes one from the search. */
    public static class FilterItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final GarvoDexSearch search;
        /**
         * Holds the WineStyle, Country, Grape or Food objects of one tab; the type of each decides
         * which search list it edits.
         */
        public final List<Object> items = new ArrayList<>();

        public FilterItemsAdapter(GarvoDexSearch search) {
            this.search = search;
        }

        public void showTab(int tab) {
            // Cleared and reloaded from the database on each tab change, so the list always holds
            // one type.
            items.clear();
            switch (tab) {
                case 0:
                    items.addAll(WineDatabaseHelper.getWineStyleDao().loadAll());
                    break;
                case 1:
                    items.addAll(WineDatabaseHelper.getCountryDao().loadAll());
                    break;
                case 2:
                    items.addAll(WineDatabaseHelper.getGrapeDao().loadAll());
                    break;
                // Covers 3 and every other index, so an unknown tab shows food.
                default:
                    items.addAll(WineDatabaseHelper.getFoodDao().loadAll());
                    break;
            }
            notifyDataSetChanged();
        }

        /** The list of the search this item goes into, and the value it adds there. */
        private List<Object> selection(Object item) {
            // Raw casts let one method return the search's typed lists as List<Object>; value()
            // must give the matching element type, for example a country code for country codes,
            // so that contains and remove find equal objects.
            if (item instanceof WineStyle) return (List) search.getWine_style_ids();
            if (item instanceof Country) return (List) search.getCountry_codes();
            if (item instanceof Grape) return (List) search.getGrape_ids();
            // Anything that is not a style, country or grape is taken to be food.
            return (List) search.getFood_pairing_ids();
        }

        private static Object value(Object item) {
            if (item instanceof WineStyle) return ((WineStyle) item).getId();
            if (item instanceof Country) return ((Country) item).getCode();
            if (item instanceof Grape) return ((Grape) item).getId();
            // Casts to Food, so an item of any other type throws ClassCastException.
            return ((Food) item).getId();
        }

        private static String name(Object item) {
            if (item instanceof WineStyle) return ((WineStyle) item).getName();
            if (item instanceof Country) return ((Country) item).getName();
            if (item instanceof Grape) return ((Grape) item).getName();
            return ((Food) item).getName();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_explorer_filter_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            CheckedTextView nameView = (CheckedTextView) holder.itemView;
            nameView.setText(name(item));
            // The checked state is read from the search on every bind, so recycled rows and tab
            // switches show the current choice.
            nameView.setChecked(selection(item).contains(value(item)));
            nameView.setOnClickListener(v -> {
                List<Object> chosen = selection(item);
                // remove(Object) returns false when the value is absent, so one tap either drops
                // the value or adds it: a tap on an unchecked grape adds its id, and a second tap
                // removes it.
                if (!chosen.remove(value(item))) {
                    chosen.add(value(item));
                }
                // Reads the list again instead of flipping the view, so the check mark always
                // matches the search.
                nameView.setChecked(chosen.contains(value(item)));
            });
        }
    }
}
