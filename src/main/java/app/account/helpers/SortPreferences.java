/*
 * Reads the saved sort type for one list, stored under "wine_list_sort_type" joined with the key,
 * defaulting to the LATEST_WINES ordinal when nothing is saved.
 */
package app.account.helpers;

import com.android.vivino.MainApplication;

import app.helpers.CommonHelpers;
import app.lists.ListType;

public class SortPreferences {

    public static int getSortType(String key) {
        return MainApplication.getPreferences().getInt(CommonHelpers.concatPair("wine_list_sort_type", key), ListType.LATEST_WINES.ordinal());
    }

}
