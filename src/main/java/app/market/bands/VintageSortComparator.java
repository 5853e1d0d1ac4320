/*
 * Orders vintages using two maps looked up by vintage through CommonHelpers.getFromMapById.
 * Discounted wines come first, by larger discount and then lower price. The rest follow by the
 * created_at of their user vintage, newest first.
 */
package app.market.bands;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.helpers.CommonHelpers;

import java.util.Comparator;
import java.util.Map;

public final class VintageSortComparator implements Comparator {
    public final Map userVintagesById;
    public final Map priceAvailabilityById;

    public VintageSortComparator(Map userVintagesById, Map priceAvailabilityById) {
        this.userVintagesById = userVintagesById;
        this.priceAvailabilityById = priceAvailabilityById;
    }

    /**
     * Returns 0 when the price entry has no price. The entry itself must be present in the map.
     */
    public final float getPriceAmount(Vintage v) {
        return ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(v, this.priceAvailabilityById)).price != null ? ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(v, this.priceAvailabilityById)).price.amount : 0.0F;
    }

    /**
     * Returns the rounded percent off the original price. For example, discounted_from 20 and
     * amount 15 give (20 - 15) / 20 * 100 = 25. Call this only when hasDiscount is true.
     */
    public final int getDiscountPercent(Vintage v) {
        PriceAvailabilityResponse.Price price = ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(v, this.priceAvailabilityById)).price;
        return Math.round((price.discounted_from - price.amount) / price.discounted_from * 100.0F);
    }

    public final boolean hasDiscount(Vintage v) {
        return (((PriceAvailabilityBackend) CommonHelpers.getFromMapById(v, this.priceAvailabilityById)).price != null) && ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(v, this.priceAvailabilityById)).price.discounted_from > 0.0F;
    }

    public int compare(Object o1, Object o2) {
        Vintage v1 = (Vintage) o1;
        Vintage v2 = (Vintage) o2;
        // The arguments are swapped in the discount comparison, so 30% sorts before 25%. Equal
        // percentages fall back to ascending price.
        if (hasDiscount(v1) && hasDiscount(v2)) {
            if (getDiscountPercent(v1) == getDiscountPercent(v2))
                return Float.compare(getPriceAmount(v1), getPriceAmount(v2));
            return Float.compare(getDiscountPercent(v2), getDiscountPercent(v1));
        }
        if (hasDiscount(v1)) {
            return -1;
        }
        if (hasDiscount(v2)) {
            return 1;
        }
        else {
            // v2 is compared to v1, which puts the newest created_at first. Both user vintages
            // must be present in the map and have a created_at.
            return ((UserVintage) CommonHelpers.getFromMapById(v2, userVintagesById)).getCreated_at().compareTo(((UserVintage) CommonHelpers.getFromMapById(v1, userVintagesById)).getCreated_at());
        }
    }
}
