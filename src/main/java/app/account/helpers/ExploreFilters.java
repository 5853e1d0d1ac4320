/*
 * Static helpers for the wine explore feature. buildExploreIntent packs filter choices as extras,
 * and readSearchFromBundle turns the same keys back into a GarvoDexSearch. fetchExploreResults
 * runs a blocking explore request from a SearchFilter, and buildExploreUrl forms the equivalent
 * URL. The remaining methods supply fixed default id lists and map each WineAttribute to an icon
 * or title resource. The two Intent/Bundle methods depend on sharing the literal key strings, so a
 * key renamed in one must be renamed in the other.
 */
package app.account.helpers;

import android.content.Intent;
import android.os.Bundle;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.vivino.jsonModels.GrapeFilter;
import com.android.vivino.restmanager.vivinomodels.ExploreResult;
import com.android.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.android.CoreApplication;
import com.soltator.android.models.PairF;
import com.soltator.android.views.R;

import app.api.ApiClient;
import app.helpers.CommonHelpers;
import app.search.explorer.SearchFilter;
import app.util.ModelConverter;
import app.wine.model.SearchScope;
import app.wine.model.WineAttribute;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;

import retrofit2.Response;

public class ExploreFilters {

    /**
     * Convenience overload that passes a null search scope, so the resulting intent never carries
     * a "main_filter" extra.
     */
    public static Intent buildExploreIntent(ArrayList<Long> styles,
                                            ArrayList<WineType> types,
                                            ArrayList<String> countries,
                                            ArrayList<Long> grapes,
                                            ArrayList<Long> food,
                                            ArrayList<Long> regions,
                                            Float rating,
                                            ArrayList<Integer> wineYears,
                                            Float priceMin,
                                            Float priceMax,
                                            Long excludedWineId,
                                            Long merchantId) {
        return buildExploreIntent(styles, types, countries, grapes, food, regions, rating, wineYears, priceMin, priceMax, excludedWineId, merchantId, null);
    }

    /**
     * Each extra is added only when its argument is non-null, and for lists also non-empty.
     * Readers can therefore use containsKey to tell "no filter" from "filter set". Example: styles
     * = [] and rating = 4.0f yields an intent whose only extra is "min_rating".
     * readSearchFromBundle reads back only styles, types, countries, grapes, foods, wine_years,
     * min_rating, price_min and price_max.
     */
    public static Intent buildExploreIntent(ArrayList<Long> styles,
                                            ArrayList<WineType> types,
                                            ArrayList<String> countries,
                                            ArrayList<Long> grapes,
                                            ArrayList<Long> food,
                                            ArrayList<Long> regions,
                                            Float rating,
                                            ArrayList<Integer> wineYears,
                                            Float priceMin,
                                            Float priceMax,
                                            Long excludedWineId,
                                            Long merchantId,
                                            SearchScope searchScope) {
        Intent intent = new Intent();
        // The target activity is named by a string, so renaming or moving that class is not caught
        // at compile time and would only fail when the intent is started.
        intent.setClassName(CoreApplication.instance.getPackageName(), "com.android.vivino.activities.ExploreResultsActivity");
        // With REORDER_TO_FRONT, an existing instance of the results activity in the task is
        // brought forward instead of a new one being created; in that case Android delivers these
        // extras through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (styles != null && !styles.isEmpty()) {
            intent.putExtra("styles", styles);
        }
        if (types != null && !types.isEmpty()) {
            intent.putExtra("types", types);
        }
        if (countries != null && !countries.isEmpty()) {
            intent.putExtra("countries", countries);
        }
        if (grapes != null && !grapes.isEmpty()) {
            intent.putExtra("grapes", grapes);
        }
        if (food != null && !food.isEmpty()) {
            // The key is the plural "foods", which is what readSearchFromBundle checks for.
            intent.putExtra("foods", food);
        }
        if (regions != null && !regions.isEmpty()) {
            intent.putExtra("regions", regions);
        }
        if (rating != null) {
            intent.putExtra("min_rating", rating);
        }
        if (wineYears != null && !wineYears.isEmpty()) {
            intent.putExtra("wine_years", wineYears);
        }
        if (priceMin != null) {
            intent.putExtra("price_min", priceMin);
        }
        if (priceMax != null) {
            intent.putExtra("price_max", priceMax);
        }
        if (excludedWineId != null) {
            intent.putExtra("excluded_wine_id", excludedWineId);
        }
        if (merchantId != null) {
            intent.putExtra("merchant_id", merchantId);
        }
        if (searchScope != null) {
            intent.putExtra("main_filter", searchScope);
        }
        return intent;
    }

    /**
     * Picks the default id list for the market country stored in preferences. A missing preference
     * yields "" and any unlisted code falls to the default branch, so a list is always returned.
     * Each branch has nine ids. A new ArrayList is built on every call, so callers may mutate the
     * result freely.
     */
    public static List<Long> getCountryDefaultIds() {
        String country = MainApplication.getPreferences().getString("pref_key_country", "");
        List<Long> list;
        switch (country) {
            case "ch":
                list = new ArrayList<>(Arrays.asList(248L, 208L, 180L, 176L, 292L, 190L, 130L, 98L, 9L));
                break;
            case "de":
                list = new ArrayList<>(Arrays.asList(248L, 208L, 131L, 292L, 190L, 130L, 186L, 176L, 202L));
                break;
            case "dk":
                list = new ArrayList<>(Arrays.asList(292L, 208L, 248L, 226L, 180L, 247L, 186L, 130L, 157L));
                break;
            case "es":
                list = new ArrayList<>(Arrays.asList(180L, 190L, 176L, 233L, 92L, 1L, 121L, 237L, 105L));
                break;
            case "fr":
                list = new ArrayList<>(Arrays.asList(94L, 212L, 19L, 292L, 262L, 266L, 96L, 173L, 267L));
                break;
            case "gb":
                list = new ArrayList<>(Arrays.asList(208L, 190L, 202L, 248L, 292L, 130L, 94L, 226L, 98L));
                break;
            case "it":
                list = new ArrayList<>(Arrays.asList(208L, 131L, 292L, 209L, 248L, 130L, 3L, 22L, 9L));
                break;
            case "nl":
                list = new ArrayList<>(Arrays.asList(248L, 208L, 96L, 130L, 292L, 94L, 131L, 202L, 121L));
                break;
            case "us":
                list = new ArrayList<>(Arrays.asList(289L, 174L, 32L, 157L, 247L, 290L, 98L, 292L, 55L));
                break;
            default:
                list = new ArrayList<>(Arrays.asList(190L, 32L, 19L, 98L, 50L, 186L, 292L, 94L, 34L));
                break;
        }
        return list;
    }

    /**
     * Returns a fresh mutable list on every call, so changes made by one caller never leak into
     * another.
     */
    public static List<Long> getAlternativeDefaultIds() {
        return new ArrayList<>(Arrays.asList(4L, 41L, 11L, 8L, 10L, 20L, 9L));
    }

    /**
     * RED and WHITE each get their own four ids. Any other type, including null, gets the five-id
     * list, because RED.equals(null) is false.
     */
    public static List<Long> getDefaultIdsForType(WineType type) {
        if (WineType.RED.equals(type)) {
            return new ArrayList<>(Arrays.asList(2L, 10L, 14L, 1L));
        }
        if (WineType.WHITE.equals(type)) {
            return new ArrayList<>(Arrays.asList(5L, 17L, 15L, 34L));
        }
        return new ArrayList<>(Arrays.asList(2L, 10L, 5L, 14L, 17L));
    }

    /**
     * Returns a fresh mutable list on every call, like the other default-id helpers.
     */
    public static List<Long> getDefaultIds() {
        return new ArrayList<>(Arrays.asList(4L, 12L, 8L, 19L, 20L, 5L, 10L));
    }

    /**
     * Starts from the default search and overlays whatever the bundle holds. After this method
     * every list field is non-null, possibly empty. Each float field is either the bundle value or
     * null, overwriting any default. Example: a bundle holding only "price_max" = 50f gives
     * maximum 50, minimum null and rating null. The bundle must be non-null.
     */
    public static GarvoDexSearch readSearchFromBundle(Bundle bundle) {
        GarvoDexSearch search = ModelConverter.createDefaultSearch();
        if (bundle.containsKey("types")) {
            search.setWine_types((ArrayList<WineType>) bundle.getSerializable("types"));
        }
        // This check also covers a key that is present but maps to null, and a default search
        // whose list was never set.
        if (search.getWine_types() == null) {
            search.setWine_types(new ArrayList<WineType>());
        }

        if (bundle.containsKey("styles")) {
            search.setWine_style_ids((ArrayList<Long>) bundle.getSerializable("styles"));
        }
        if (search.getWine_style_ids() == null) {
            search.setWine_style_ids(new ArrayList<Long>());
        }
        if (bundle.containsKey("countries")) {
            search.setCountry_codes((ArrayList<String>) bundle.getSerializable("countries"));
        }
        if (search.getCountry_codes() == null) {
            search.setCountry_codes(new ArrayList<String>());
        }
        if (bundle.containsKey("grapes")) {
            search.setGrape_ids((ArrayList<Long>) bundle.getSerializable("grapes"));
        }
        if (search.getGrape_ids() == null) {
            search.setGrape_ids(new ArrayList<Long>());
        }
        if (bundle.containsKey("foods")) {
            search.setFood_pairing_ids((ArrayList<Long>) bundle.getSerializable("foods"));
        }
        if (search.getFood_pairing_ids() == null) {
            search.setFood_pairing_ids(new ArrayList<Long>());
        }
        if (bundle.containsKey("wine_years")) {
            search.setWine_years((ArrayList<Integer>) bundle.getSerializable("wine_years"));
        }
        if (search.getWine_years() == null) {
            search.setWine_years(new ArrayList<Integer>());
        }

        if (bundle.containsKey("min_rating")) {
            // Since containsKey already passed, the 0.0f fallback applies only when the stored
            // value is null or not a float. Bundle returns the default in those cases instead of
            // throwing.
            search.setAverage_rating(bundle.getFloat("min_rating", 0.0f));
        } else {
            search.setAverage_rating(null);
        }

        if (bundle.containsKey("price_min")) {
            search.setPrice_range_minimum(bundle.getFloat("price_min", 0.0f));
        } else {
            search.setPrice_range_minimum(null);
        }
        if (bundle.containsKey("price_max")) {
            // Float.MAX_VALUE as the fallback leaves the upper bound effectively open if the
            // stored value is unusable.
            search.setPrice_range_maximum(bundle.getFloat("price_max", Float.MAX_VALUE));
        } else {
            search.setPrice_range_maximum(null);
        }
        return search;
    }

    /**
     * Executes synchronously through Retrofit's execute(), so it blocks the calling thread and
     * must be called off the Android main thread. It throws IOException on transport failure,
     * while an HTTP error status comes back as a non-successful Response. The filter must be
     * non-null.
     */
    public static Response<ExploreResult> fetchExploreResults(int page,
                                                              int per_page,
                                                              SearchFilter filter,
                                                              List<Long> styles,
                                                              List<Integer> years,
                                                              List<String> countries,
                                                              List<Long> regions,
                                                              List<Long> foods,
                                                              List<Integer> pairings,
                                                              boolean promoted_only) throws IOException {
        SoltatorGoRestInterface restInterface = ApiClient.getInstance().getGoRestInterface();

        List<Long> grapes = filter.grapeIds;
        List<Long> grapePages = filter.grapePages;
        Float minPrice = filter.minPrice;
        Float maxPrice = filter.maxPrice;
        Float minRating = filter.rating;
        Currency currency = filter.currency;
        // The state code comes from the "pref_key_state" preference here, whereas buildExploreUrl
        // asks ApiClient for it.
        String stateCode = CommonHelpers.getStringPref("pref_key_state", null);
        PairF ratingRange = filter.ratingRange;
        // Each optional PairF range is split into a lower and upper bound. A null range sends both
        // bounds as null rather than substituting defaults.
        Float minRatingFilterValue = ratingRange != null ? ratingRange.first : null;
        Float maxRatingFilterValue = ratingRange != null ? ratingRange.second : null;

        PairF volumeRange = filter.volumeRange;
        Float minVolumeValue = volumeRange != null ? volumeRange.first : null;
        Float maxVolumeValue = volumeRange != null ? volumeRange.second : null;

        PairF yearRange = filter.yearRange;
        Float minYearValue = yearRange != null ? yearRange.first : null;
        Float maxYearValue = yearRange != null ? yearRange.second : null;

        PairF priceRange = filter.priceRange;
        Float minPriceFilterValue = priceRange != null ? priceRange.first : null;
        Float maxPriceFilterValue = priceRange != null ? priceRange.second : null;

        PairF ageRange = filter.ageRange;
        Float minAgeFilterValue = ageRange != null ? ageRange.first : null;
        Float maxAgeFilterValue = ageRange != null ? ageRange.second : null;
        // The grape filter mode is fixed to VARIETAL for every request made through this method.
        GrapeFilter grapeFilterType = GrapeFilter.VARIETAL;
        // Arguments are positional and must stay in the exact order of the explore interface
        // method; a swap between two same-typed neighbours, such as the min/max Float pairs, would
        // compile and silently send wrong filters. The literal nulls fill parameters this caller
        // never sets. Both the plain minimum rating and the rating range bounds are sent.
        return restInterface.explore(page,
                                     per_page,
                                     styles,
                                     years,
                                     countries,
                                     regions,
                                     foods,
                                     grapes,
                                     grapePages,
                                     minRating,
                                     null,
                                     pairings,
                                     minPrice,
                                     maxPrice,
                                     currency,
                                     stateCode,
                                     minRatingFilterValue,
                                     maxRatingFilterValue,
                                     minVolumeValue,
                                     maxVolumeValue,
                                     minYearValue,
                                     maxYearValue,
                                     minPriceFilterValue,
                                     maxPriceFilterValue,
                                     minAgeFilterValue,
                                     maxAgeFilterValue,
                                     filter.ratingCount,
                                     filter.availabilityType,
                                     null,
                                     null,
                                     grapeFilterType,
                                     null,
                                     filter.sort,
                                     null,
                                     promoted_only).execute();
    }

    /**
     * Joins the Go API base URL, the "/vintages/_explore?" path, the caller's query string and,
     * when ApiClient reports a state code, a "&state=" pair after it. params is expected to be an
     * already-formed query without a leading '?'.
     */
    public static String buildExploreUrl(String params) {
        String stateParam = "";
        String stateCode = ApiClient.getInstance().getStateCode();
        if (stateCode != null) {
            stateParam = CommonHelpers.concatPair("&state=", stateCode);
        }
        return CommonHelpers.appendFour(new StringBuilder(), ApiClient.getInstance().goBaseUrl, "/vintages/_explore?", params, stateParam);
    }

    public static class FilterMarker {
    }

    /**
     * Holds the search plus references to its list fields, as returned by the getters at
     * construction. Replacing a list on the search afterwards through a setter does not update
     * these final fields.
     */
    public static class FilterSnapshot {
        public final ArrayList<WineType> wineTypes;
        public final ArrayList<Long> styleIds;
        public final ArrayList<String> countryCodes;
        public final ArrayList<Long> grapeIds;
        public final ArrayList<Long> foodPairingIds;
        public final ArrayList<Integer> wineYears;
        public final GarvoDexSearch search;

        public FilterSnapshot(WineAttribute attribute, GarvoDexSearch search) {
            this.search = search;
            wineTypes = search.getWine_types();
            styleIds = search.getWine_style_ids();
            countryCodes = search.getCountry_codes();
            grapeIds = search.getGrape_ids();
            foodPairingIds = search.getFood_pairing_ids();
            wineYears = search.getWine_years();
        }
    }

    // Sensory filter helpers
    public static boolean hasSensoryFilters(GarvoDexSearch search) {
        // Treats null as "not set", so the search counts as sensory-filtered as soon as any one of
        // the five taste attributes is non-null, even if its value is zero.
        return search.getAcidity() != null ||
                search.getFizziness() != null ||
                search.getIntensity() != null ||
                search.getSweetness() != null ||
                search.getTannin() != null;
    }

    /**
     * Nulls the same five attributes that hasSensoryFilters tests, keeping the two methods in
     * step.
     */
    public static void clearSensoryFilters(GarvoDexSearch search) {
        search.setAcidity(null);
        search.setFizziness(null);
        search.setIntensity(null);
        search.setSweetness(null);
        search.setTannin(null);
    }

    /**
     * Dispatches on the enum's declaration position, not its constant names. Ordinals 0 to 5 get
     * their own icons, and every later ordinal falls to the vintage icon. Reordering or inserting
     * WineAttribute constants silently changes this mapping, and a null attribute throws.
     */
    public static int getBasicFilterIcon(WineAttribute attribute) {
        int iconID;
        switch (attribute.ordinal()) {
            case 0:
                iconID = R.drawable.filter_type_basic;
                break;
            case 1:
                iconID = R.drawable.filter_style_basic;
                break;
            case 2:
                iconID = R.drawable.filter_taste_basic;
                break;
            case 3:
                iconID = R.drawable.filter_country_basic;
                break;
            case 4:
                iconID = R.drawable.filter_grape_basic;
                break;
            case 5:
                iconID = R.drawable.filter_pairing_basic;
                break;
            default:
                iconID = R.drawable.filter_vintage_basic;
                break;
        }
        return iconID;
    }

    /**
     * Uses the same ordinal-to-attribute order as getBasicFilterIcon and getFilterTitle. All three
     * must change together if the enum changes.
     */
    public static int getFilterIcon(WineAttribute attribute) {
        int iconID;
        switch (attribute.ordinal()) {
            case 0:
                iconID = R.drawable.filter_type;
                break;
            case 1:
                iconID = R.drawable.filter_style;
                break;
            case 2:
                iconID = R.drawable.filter_taste;
                break;
            case 3:
                iconID = R.drawable.filter_country;
                break;
            case 4:
                iconID = R.drawable.filter_grape;
                break;
            case 5:
                iconID = R.drawable.filter_pairing;
                break;
            default:
                iconID = R.drawable.filter_vintage;
                break;
        }
        return iconID;
    }

    /**
     * Same ordinal mapping as the icon methods. Position 3 uses the general "country" string
     * rather than a filter_ string.
     */
    public static int getFilterTitle(WineAttribute attribute) {
        int stringID;
        switch (attribute.ordinal()) {
            case 0:
                stringID = R.string.filter_type;
                break;
            case 1:
                stringID = R.string.filter_style;
                break;
            case 2:
                stringID = R.string.filter_taste;
                break;
            case 3:
                stringID = R.string.country;
                break;
            case 4:
                stringID = R.string.filter_grape;
                break;
            case 5:
                stringID = R.string.filter_pairing;
                break;
            default:
                stringID = R.string.filter_vintage;
                break;
        }
        return stringID;
    }
}
