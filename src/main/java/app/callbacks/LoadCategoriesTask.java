/*
 * Builds quick filter keys for a wine list screen off the main thread. doInBackground queries wine
 * statistics for the activity's list type once for each category and takes at most three wine
 * types, three countries and three grapes, in that order. onPostExecute keeps at most six of those
 * keys, stores them as the activity's filters and refreshes its adapter and empty view. It skips
 * all of this when the task was cancelled, nothing was found, or the activity already has filters.
 */
package app.callbacks;

import android.os.AsyncTask;

import com.android.vivino.activities.BaseWineListActivity;
import com.soltator.android.CoreApplication;

import g.b0.j_2;

import app.search.explorer.SearchFilterKey;
import app.search.filters.CategoryType;
import ui.image.WineSummary;

import java.util.ArrayList;
import java.util.List;

public class LoadCategoriesTask extends AsyncTask<Void, Void, List<SearchFilterKey>> {

    public final BaseWineListActivity activity;

    public LoadCategoriesTask(BaseWineListActivity activity) {
        this.activity = activity;
    }

    public static String getWineName(WineSummary wineSummary) {
        return wineSummary.winery;
    }

    public static String getCountryName(WineSummary wineSummary) {
        return wineSummary.label;
    }

    /**
     * Returns the year field as text through String.valueOf.
     */
    public static String getGrapeId(WineSummary wineSummary) {
        return String.valueOf(wineSummary.year);
    }

    @Override public List<SearchFilterKey> doInBackground(Void... params) {
        List<SearchFilterKey> tempList = new ArrayList<>();
        int limit = 3;
        // Each category makes its own wineStatsQuery call for the same list type, passing
        // CoreApplication.instance.
        List<WineSummary> wineNames = j_2.wineStatsQuery(activity.getListType(), CoreApplication.instance).getWineTypeStats();
        // A list longer than the limit is cut to its first three entries, and a shorter one is
        // kept whole.
        if (wineNames != null && wineNames.size() > limit) {
            wineNames = wineNames.subList(0, limit);
        }
        for (WineSummary wineSummary : wineNames) {
            tempList.add(new SearchFilterKey(CategoryType.CATEGORYTYPE_WINES_TYPE, getWineName(wineSummary), false));
        }
        List<WineSummary> countryNames = j_2.wineStatsQuery(activity.getListType(), CoreApplication.instance).getCountryStats();
        if (countryNames != null && countryNames.size() > limit) {
            countryNames = countryNames.subList(0, limit);
        }
        for (WineSummary wineSummary : countryNames) {
            tempList.add(new SearchFilterKey(CategoryType.CATEGORYTYPE_COUNTRY, getCountryName(wineSummary), false));
        }
        List<WineSummary> grapeNames = j_2.wineStatsQuery(activity.getListType(), CoreApplication.instance).getGrapeStats();
        if (grapeNames != null && grapeNames.size() > limit) {
            grapeNames = grapeNames.subList(0, limit);
        }
        for (WineSummary wineSummary: grapeNames) {
            tempList.add(new SearchFilterKey(CategoryType.CATEGORYTYPE_GRAPE, getGrapeId(wineSummary), false));
        }
        return tempList;
    }

    @Override public void onPostExecute(List<SearchFilterKey> list) {
        // The list is never null here, because doInBackground returns a new list on every normal
        // path, so an empty result simply leaves the activity untouched.
        if (isCancelled() || list.isEmpty()) return;
        // Filters the activity already has take precedence, so these suggestions never replace
        // them.
        if (!BaseWineListActivity.getFilters(activity).isEmpty()) return;
        // Example: three wine types, three countries and three grapes give nine keys, and keeping
        // the first six drops every grape key.
        List<SearchFilterKey> finalList = list.size() > 6 ? list.subList(0, 6) : list;
        activity.filters = finalList;
        activity.adapter.setItems(BaseWineListActivity.getFilters(activity), false);
        // Runs after the adapter receives its items, so the empty view reflects the new list.
        activity.updateEmptyViewVisibility();
    }
}
