/*
 * Read-only view of a listed wine: its ids, ownership and wishlist flags, rating, price data,
 * image, origin and food pairings, plus a hook for a SelectionListener that is told whenever the
 * item's selection is toggled.
 */
package app.wine.listing.data;

import android.net.Uri;

import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Wine;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import java.util.Set;

public interface WineItem {

    long getId();

    long getVintageId();

    boolean isWishlisted();

    boolean isOwned();

    /** Get the average wine rating */
    Float getAverageRating();

    PriceAvailability getPriceAvailability();

    PriceAvailabilityResponse.Price getPrice();

    String getCurrency();

    String getCountryCode();

    Uri getImageUri();

    /**
     * The return type is boxed, so callers must handle a null result before unboxing.
     */
    Integer getVintage();

    String getWineryName();

    String getRegionName();

    Set<String> getFoodPairings();

    /** Get the wine object associated with the item*/
    Wine getWine();

    void setSelectionListener(SelectionListener selectionListener);

    public interface SelectionListener {

        void onToggled(boolean isSelected);
    }
}
