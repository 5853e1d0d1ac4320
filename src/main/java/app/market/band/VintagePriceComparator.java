/*
 * Orders vintages for a band. Discounted vintages come first, with the larger discount percentage
 * ahead and the lower price breaking ties. Vintages without a discount follow, with the most
 * recently created user vintage first. Each lookup goes through CommonHelpers.getFromMapById, into
 * priceResponses for price availabilities or into userVintages for creation times.
 */
package app.market.band;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.helpers.CommonHelpers;

import java.util.Comparator;
import java.util.Map;

public final class VintagePriceComparator implements Comparator {
    public final Map userVintages;
    public final Map priceResponses;

    public VintagePriceComparator(Map map, Map map1) {
        super();
        userVintages = map;
        priceResponses = map1;
    }

    /**
     * Returns the current price amount, or 0 when the availability carries no price.
     */
    public final float getPriceAmount(Vintage vintage) {
        float price;
        PriceAvailabilityBackend priResponse = (PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, this.priceResponses);
        if(priResponse.price != null) {
            PriceAvailabilityResponse.Price pri = ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, this.priceResponses)).price;
            price = pri.amount;
        }
        else {
            price = 0.0f;
        }
        return price;
    }

    /**
     * Gives the percentage off discounted_from, rounded to the nearest whole number: a price cut
     * from 20.0 to 15.0 gives (20 - 15) / 20 * 100 = 25.
     */
    public final int getDiscountPercent(Vintage vintage) {
        float discountedFrom = ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, this.priceResponses)).price.discounted_from;
        return Math.round((discountedFrom - ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, this.priceResponses)).price.amount) / discountedFrom * 100.0f);
    }

    /**
     * A vintage counts as discounted only when it has a price and discounted_from is above zero.
     */
    public final boolean hasDiscount(Vintage vintage) {
        return ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, this.priceResponses)).price != null && ((PriceAvailabilityBackend) CommonHelpers.getFromMapById(vintage, this.priceResponses)).price.discounted_from > 0.0f;
    }

    @Override
    public int compare(Object o, Object o2) {
        Vintage vintage1 = (Vintage)o;
        Vintage vintage2 = (Vintage)o2;
        if(this.hasDiscount(vintage1) && this.hasDiscount(vintage2)) {
            // When both percentages are equal, the cheaper vintage sorts first. Otherwise the
            // arguments are swapped so that the larger discount sorts first, e.g. 30 before 25.
            if(this.getDiscountPercent(vintage1) == this.getDiscountPercent(vintage2)) {
                return Float.compare(this.getPriceAmount(vintage1), this.getPriceAmount(vintage2));
            }
            return Float.compare(this.getDiscountPercent(vintage2), this.getDiscountPercent(vintage1));
        }
        if(this.hasDiscount(vintage1)) {
            return -1;
        }
        if(this.hasDiscount(vintage2)) {
            return 1;
        }
        // Neither vintage is discounted, so vintage2's created_at is compared with vintage1's and
        // the most recently created user vintage sorts first.
        return ((UserVintage) CommonHelpers.getFromMapById(vintage2, this.userVintages)).getCreated_at().compareTo(((UserVintage) CommonHelpers.getFromMapById(vintage1, this.userVintages)).getCreated_at());
    }
}
