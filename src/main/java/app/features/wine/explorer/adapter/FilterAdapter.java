/*
 * Groups abstract row handlers for the explorer filter's country, grape and wine style lists. Each
 * handler keeps the GarvoDexSearch its rows edit, and a subclass supplies the listener methods.
 * For countries and styles, isSelected answers with the listener's disabled check, and toggle
 * passes the same position and item on to the listener's selection callback.
 */
package app.features.wine.explorer.adapter;

import com.android.soltator.databasemanager.vivinomodels.Country;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.databasemanager.vivinomodels.WineStyle;

import app.explorer.filter.CountryAdapter;
import app.explorer.filter.GrapeAdapter;
import app.explorer.filter.WineStyleFilterAdapter;

/**
 * The explorer filter list's row handlers (app.filter.adapter.GarvoDexFilterAdapter makes them):
 * each holds the search its rows edit; a row it reports as selected clashes with the other
 * filters and a tap on it goes through toggle.
 */
public class FilterAdapter {

    public abstract static class CountryHandler implements CountryAdapter.CountryListener {
        /**
         * The search these rows read and change, fixed at construction.
         */
        public final GarvoDexSearch selection;

        public CountryHandler(GarvoDexSearch selection) {
            this.selection = selection;
        }

        /**
         * Answers with the disabled state, not with membership in the search: a country counted as
         * selected here is one the listener marks as disabled.
         */
        public boolean isSelected(Country country) {
            return isCountryDisabled(country);
        }

        public void toggle(int position, Country country) {
            onCountrySelected(position, country);
        }
    }

    /**
     * Holds only the search and leaves every GrapeListener method to subclasses.
     */
    public abstract static class GrapeHandler implements GrapeAdapter.GrapeListener {
        public final GarvoDexSearch selection;

        public GrapeHandler(GarvoDexSearch selection) {
            this.selection = selection;
        }
    }

    public abstract static class WineStyleHandler implements WineStyleFilterAdapter.WineStyleFilterListener {
        public final GarvoDexSearch selection;

        public WineStyleHandler(GarvoDexSearch selection) {
            this.selection = selection;
        }

        public boolean isSelected(WineStyle style) {
            return isWineStyleDisabled(style);
        }

        /**
         * Forwards unchanged, so the tap's effect is whatever the subclass's onWineStyleSelected
         * does.
         */
        public void toggle(int position, WineStyle style) {
            onWineStyleSelected(position, style);
        }
    }
}
