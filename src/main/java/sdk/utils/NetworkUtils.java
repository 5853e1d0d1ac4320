/*
 * Maps each filter tab to its key in an explore response's facet map, and tells whether the
 * current search has a selection for that tab. supportsFacets and getFacet both rely on facetKey,
 * so a tab with no key never gets a facet. isFilterApplied reads the matching list from the
 * search, and getWineTypes turns its wine types into their numbers. formatCarrierService turns a
 * carrier's service type into a section title.
 */
package sdk.utils;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.GarvoDexSearch;
import com.android.soltator.restmanager.vivinomodels.Facets;
import com.android.vivino.restmanager.vivinomodels.Facet;

import java.util.ArrayList;
import java.util.List;

import app.wine.model.WineAttribute;

/**
 * Facet helpers of the filter screen: which tabs have server facets, which the search already
 * filters by, and the facet of a tab in the explore answer.
 */
public class NetworkUtils {

    /** The facet key of each tab in the explore answer; the taste tab has none. */
    public static String facetKey(WineAttribute type) {
        // A null type throws NullPointerException in the switch; supportsFacets checks for null
        // before calling this.
        switch (type) {
            case TYPE:
                return "wine_type_ids";
            case STYLE:
                return "wine_style_ids";
            case COUNTRY:
                return "country_codes";
            case GRAPE:
                return "grape_ids";
            case PAIRING:
                return "food_ids";
            case VINTAGE:
                return "wine_years";
            default:
                // Any tab not listed here, such as the taste tab, has no key.
                return null;
        }
    }

    public static boolean supportsFacets(WineAttribute type) {
        return type != null && facetKey(type) != null;
    }

    public static boolean isFacetable(WineAttribute type) {
        // Gives the same answer as supportsFacets.
        return supportsFacets(type);
    }

    public static boolean isFilterApplied(WineAttribute type, GarvoDexSearch search) {
        List<?> selection;
        // type must be non-null, because a switch on null throws; search must be non-null as well.
        switch (type) {
            case TYPE:
                selection = search.getWine_types();
                break;
            case STYLE:
                selection = search.getWine_style_ids();
                break;
            case COUNTRY:
                selection = search.getCountry_codes();
                break;
            case GRAPE:
                selection = search.getGrape_ids();
                break;
            case PAIRING:
                selection = search.getFood_pairing_ids();
                break;
            case VINTAGE:
                selection = search.getWine_years();
                break;
            default:
                selection = null;
        }
        // An empty list counts as no filter, the same as a missing one.
        return selection != null && !selection.isEmpty();
    }

    public static boolean isSelected(WineAttribute type, GarvoDexSearch search) {
        return isFilterApplied(type, search);
    }

    public static Facet getFacet(WineAttribute type, Facets facets) {
        // Null facets, a null map or an unsupported tab give null without any lookup.
        if (facets == null || facets.facets == null || !supportsFacets(type)) {
            return null;
        }
        // For example, GRAPE looks up "grape_ids".
        return facets.facets.get(facetKey(type));
    }

    public static Facet getFacetFor(WineAttribute type, Facets facets) {
        return getFacet(type, facets);
    }

    /** The wine type ids of the search, as the explore query sends them. */
    public static List<Integer> getWineTypes(GarvoDexSearch search) {
        List<Integer> ids = new ArrayList<>();
        // No wine types gives an empty list, never null.
        if (search.getWine_types() != null) {
            for (WineType type : search.getWine_types()) {
                ids.add(type.number);
            }
        }
        return ids;
    }

    /** A carrier service's kind of delivery as a section title shows it ("standard" gives "Standard"). */
    public static app.model.holder.StringHolder formatCarrierService(com.android.vivino.restmanager.vivinomodels.CarrierService service) {
        // Underscores become spaces and only the first letter is made upper case, so "two_day"
        // gives "Two day". A null type gives an empty title.
        String type = service.service_type != null ? service.service_type.replace('_', ' ') : "";
        return new app.model.holder.StringHolder(type.isEmpty() ? type : Character.toUpperCase(type.charAt(0)) + type.substring(1));
    }
}
