/*
 * Defines the fixed set of popular searches. Each entry pairs a string resource and an icon
 * resource with a GarvoDexSearch that is filtered to one wine type and an optional average rating.
 * getInstance builds every entry through the private search helper, so all three share the same
 * shape.
 */
package app.modules.explorer.filter.data;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.soltator.android.garvodex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A ready-made explorer search offered under "popular searches": its name, icon and filters.
 */
public class PopularSearch {
    public final int nameRes;
    public final int iconRes;
    public final GarvoDexSearch search;

    public PopularSearch(int nameRes, int iconRes, GarvoDexSearch search) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
        this.search = search;
    }

    /**
     * Returns the string resource id, not the text, so callers still have to resolve it through a
     * Context.
     */
    public int getName() {
        return nameRes;
    }

    /**
     * This is not a singleton: every call builds new PopularSearch and GarvoDexSearch objects. The
     * list from Arrays.asList has a fixed size, so add or remove throws
     * UnsupportedOperationException, while set still works.
     */
    public static List<PopularSearch> getInstance() {
        return Arrays.asList(
                new PopularSearch(R.string.popular_search_bold_reds, R.drawable.wine_type_red_selector, search(WineType.RED, 4.0f)),
                new PopularSearch(R.string.popular_search_top_whites, R.drawable.wine_type_white_selector, search(WineType.WHITE, 4.2f)),
                new PopularSearch(R.string.popular_search_bubbles, R.drawable.wine_type_sparkling_selector, search(WineType.SPARKLING, null)));
    }

    /**
     * The single type is wrapped in a new ArrayList, so each search gets its own growable list. A
     * null rating, as used for sparkling, is passed through to setAverage_rating unchanged.
     */
    private static GarvoDexSearch search(WineType type, Float rating) {
        GarvoDexSearch search = new GarvoDexSearch();
        search.setWine_types(new ArrayList<>(Arrays.asList(type)));
        search.setAverage_rating(rating);
        return search;
    }
}
