/*
 * Holds optional explore parameters in public mutable fields, each of which may be null.
 * Serializing it also serializes every field, so PairF, PriceAvailabilityType and the other field
 * types must be serializable for that to succeed.
 */
package app.search.explorer;

import com.android.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.android.models.PairF;

import java.io.Serializable;
import java.util.Currency;
import java.util.List;

/**
 * The explore request beside the chosen filters (ARG_EXPLORE_REQUEST_MODEL): the values that
 * ExploreFilters.fetchExploreResults sends with every explore call.
 */
public class SearchFilter implements Serializable {
    public List<Long> grapeIds;
    public List<Long> grapePages;
    public Float minPrice;
    public Float maxPrice;
    public Float rating;
    public Currency currency;
    public PairF ratingRange;
    public PairF volumeRange;
    public PairF yearRange;
    public PairF priceRange;
    public PairF ageRange;
    public Integer ratingCount;
    public PriceAvailabilityType availabilityType;
    public String sort;
}
