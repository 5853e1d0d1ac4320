/*
 * Gson model of one wine entry with vintage, wine, winery, region, country, label, average price
 * and wishlist flag. Every field has a getter, and there are no setters. Values therefore change
 * only through the public fields.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.PriceBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wine implements Serializable {
    public static final long serialVersionUID = -8308365712950736669L;

    @SerializedName("vintage_id")
    public long vintageId;
    
    /**
     * Kept separate from wineName; the two come from different keys.
     */
    @SerializedName("vintage_name")
    public String vintageName;
    
    @SerializedName("wine_name")
    public String wineName;

    /**
     * This is an int count from total_rating, stored apart from avgRate.
     */
    @SerializedName("total_rating")
    public int totalRating;

    @SerializedName("avg_rate")
    public float avgRate;

    @SerializedName("region")
    public String region;

    @SerializedName("country")
    public String country;

    /**
     * PriceBackend object that stays null when avg_price is absent.
     */
    @SerializedName("avg_price")
    public PriceBackend avgPrice;

    /**
     * Read from the wishlist key; false when absent.
     */
    @SerializedName("wishlist")
    public boolean wishlist;

    /**
     * The numeric label id; label holds a separate string value.
     */
    @SerializedName("label_id")
    public int labelId;

    @SerializedName("label")
    public String label;

    @SerializedName("winery_id")
    public int wineryId;

    @SerializedName("winery_name")
    public String wineryName;

    /**
     * Kept apart from country, which is the name string.
     */
    @SerializedName("country_code")
    public String countryCode;

    /**
     * @return the vintageName
     */
    public String getVintageName() {
        return vintageName;
    }

    /**
     * @return the vintageId
     */
    public long getVintageId() {
        return vintageId;
    }

    /**
     * @return the wineName
     */
    public String getWineName() {
        return wineName;
    }

    /**
     * @return the totalRating
     */
    public int getTotalRating() {
        return totalRating;
    }

    /**
     * @return the avgRate
     */
    public float getAvgRate() {
        return avgRate;
    }

    /**
     * @return the region
     */
    public String getRegion() {
        return region;
    }

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return the avgPrice
     */
    public PriceBackend getAvgPrice() {
        return avgPrice;
    }

    /**
     * @return the wishlist
     */
    public boolean isWishlist() {
        return wishlist;
    }

    /**
     * @return the labelId
     */
    public int getLabelId() {
        return labelId;
    }

    /**
     * @return the label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @return the wineryId
     */
    public int getWineryId() {
        return wineryId;
    }

    /**
     * @return the wineryName
     */
    public String getWineryName() {
        return wineryName;
    }

    /**
     * @return the countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }
}
