package app.wine.analytics;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.soltator.android.CoreApplication;

import app.tracking.EventTracker;

import java.io.Serializable;
import java.util.List;

/**
 * Sends app analytics events through the application instance.
 */
public class Analytics extends EventTracker {

    /**
     * Track a search with its filters.
     *
     * @param wineTypes The wine types searched.
     * @param priceRangeMin The minimum price range searched.
     * @param priceRangeMax The maximum price range searched.
     * @param averageRating The average rating searched.
     * @param styleIds The style ids searched.
     * @param grapeIds The grape ids searched.
     * @param countryCodes The country codes searched.
     * @param yearCodes The vintage years searched.
     */
    public static void trackSearch(AnalyticsEvent event, List<WineType> wineTypes, double priceRangeMin, double priceRangeMax,
                                   float averageRating, List<Long> styleIds, List<Long> grapeIds, List<String> countryCodes, List<Long> foodIds,
                                   List<Integer> yearCodes, boolean fromFacets) {

        // Alternates label and value, so labels sit at even indexes and their values follow them.
        Serializable[] params = { "Wine type", join(wineTypes), "Price range min", priceRangeMin,
                "Price range max", priceRangeMax, "Average rating", averageRating, "Styles",
                join(styleIds), "Grapes", join(grapeIds), "Countries", join(countryCodes), "Food pairing", join(foodIds),
                "Vintages", join(yearCodes), "facets", fromFacets };
        CoreApplication.instance.trackEvent(event, params);
    }

    /**
     * Joins items with commas and no spaces, such as [1, 2, 3] to "1,2,3"; null or empty gives "".
     * A null element throws.
     */
    public static String join(List<?> list) {
        StringBuilder sb = new StringBuilder(100);
        if (list != null && list.size() > 0) {
            for (Object o : list) {
                sb.append(o.toString());
                sb.append(',');
            }
            // Drops the trailing comma added by the loop.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    @Deprecated
    public static void trackEvent(AnalyticsEvent analyticsEvent) {
        // Sends the event with no parameters.
        Serializable[] params = { };
        CoreApplication.instance.trackEvent(analyticsEvent, params);
    }

    @Deprecated
    public static void trackEventWithData(AnalyticsEvent analyticsEvent, Serializable[] params) {
        CoreApplication.instance.trackEvent(analyticsEvent, params);
    }

}
