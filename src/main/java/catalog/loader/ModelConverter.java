/*
 * Sits between the sort and filter screen and WineStatsQuery: each getter hands back the query's
 * list for one category, with regional mapped to wine style stats and expert to expert stats.
 */
package catalog.loader;

import android.content.Context;

import com.soltator.android.CoreApplication;

import java.util.ArrayList;

import app.wine.stats.WineStatsQuery;
import ui.lists.WineListType;
import ui.image.WineSummary;

/**
 * The filter categories of the sort and filter screen: each getter counts the current user's stored
 * wines per category through WineStatsQuery.
 */
public class ModelConverter {

    public final WineStatsQuery query;

    public ModelConverter(WineStatsQuery query) {
        this.query = query;
    }

    public static ModelConverter create(Context context, CoreApplication application) {
        // Always builds the query for WineListType.ALL_WINES; only the context is passed on.
        return new ModelConverter(new WineStatsQuery(WineListType.ALL_WINES, context));
    }

    public ArrayList<WineSummary> getRegionalItems() {
        return query.getWineStyleStats();
    }

    public ArrayList<WineSummary> getExpertItems() {
        return query.getExpertStats();
    }

    public ArrayList<WineSummary> getGrapeItems() {
        return query.getGrapeStats();
    }

    public ArrayList<WineSummary> getPlaceItems() {
        return query.getPlaceStats();
    }

    public ArrayList<WineSummary> getCountryItems() {
        return query.getCountryStats();
    }

    public ArrayList<WineSummary> getFoodItems() {
        return query.getFoodStats();
    }

    public ArrayList<WineSummary> getWineTypeItems() {
        return query.getWineTypeStats();
    }
}
