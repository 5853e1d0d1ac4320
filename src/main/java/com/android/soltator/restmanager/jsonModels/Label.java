/*
 * Gson-mapped scanned-label result for one vintage, with wine, winery, region, country, grapes,
 * ratings, reviews, prices and a wishlist flag. Two labels are equal exactly when their vintage
 * ids match, and hashCode uses that same id, so sets and maps keep one entry per vintage. The list
 * getters replace null with an empty list. That matters because a payload that sends null for
 * "reviews" or "prices" overwrites the field initializers.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Grape;
import com.android.soltator.restmanager.vivinomodels.PriceBackend;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Label implements Serializable {

	public static final long	serialVersionUID	= 4612045627426481773L;

	@SerializedName("vintage_id")
	public long vintageId;

	@SerializedName("wine_id")
	public long wineId;

	@SerializedName("label")
	public WineImageBackend label;

	@SerializedName("country")
	public String country;

	@SerializedName("region")
	public String region;

    /**
     * Has no annotation, so it maps from the JSON key "ratings"; it is a String, unlike avgRate.
     */
    public String ratings;

    @SerializedName("user_rate")
    public String userRate;

    /**
     * Boxed Float, so null means the key was absent, while a sent 0 stays 0.
     */
    @SerializedName("avg_rate")
    public Float avgRate;

	@SerializedName("country_code")
	public String countryCode;

	@SerializedName("region_group_name")
	public String regionGroupName;

	@SerializedName("wine_grapes")
	public List<Grape> wineGrapes;

	@SerializedName("wine_name")
	public String wineName;

	@SerializedName("vintage_name")
	public String vintageName;

	@SerializedName("winery_name")
	public String wineryName;

	@SerializedName("wine_type_id")
	public WineType wineType;

	@SerializedName("spottings")
	public String spottings;

	@SerializedName("type")
	public int type;

	@SerializedName("wishlist")
	public boolean wishlist;

	/**
	 * Starts as an empty mutable list; a JSON value for "reviews", including null, replaces it.
	 */
	public List<ReviewBackend> reviews = new ArrayList<ReviewBackend>();

    public List<PriceBackend> prices = new ArrayList<PriceBackend>();

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // instanceof is false for null, so equals(null) returns false without a null check.
        if(o instanceof Label){
            Label other = (Label) o;
            // Only the vintage id is compared; two labels with the same id but a different wine
            // name or rating still count as equal.
            if(other.getVintageId()==this.vintageId){
                result = true;
            }
        }
        return result;
    }

    public Float getAvgRate() {
        return avgRate;
    }

    public String getCountry() {
		return country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public WineImageBackend getLabel() {
		return label;
	}

	public List<PriceBackend> getPrices() {
        if(prices ==null){
            prices = new ArrayList<PriceBackend>();
        }
		return prices;
	}

	public String getRatings() {
		return ratings;
	}

	public String getRegion() {
		return region;
	}

	public String getRegionGroupName() {
		return regionGroupName;
	}

	public List<ReviewBackend> getReviews() {
		if (reviews == null) {
			// The shared immutable empty list is stored, so adding to the result of this call
			// throws UnsupportedOperationException, unlike the lists from getPrices and
			// getWineGrapes.
			reviews = Collections.emptyList();
		}
		return reviews;
	}

	public String getSpottings() {
		return spottings;
	}

	public int getType() {
		return type;
	}

    public String getUserRate() {
        return userRate;
    }

	public long getVintageId() {
		return vintageId;
	}

	public String getVintageName() {
		return vintageName;
	}

	public List<Grape> getWineGrapes() {
		if (wineGrapes == null) {
			wineGrapes = new ArrayList<Grape>();
		}
		return wineGrapes;
	}

	public long getWineId() {
		return wineId;
	}

	public String getWineName() {
		return wineName;
	}

	public WineType getWineType() {
		return wineType;
	}

	public String getWineryName() {
		return wineryName;
	}

	public boolean getWishlist() {
		return wishlist;
	}

    /**
     * Hashes on vintageId, the same field that equals compares.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves, the same formula as
        // Long.hashCode. For example, id 4294967298 has high half 1 and low half 2, giving 1 ^ 2 =
        // 3.
        return (int) (this.vintageId ^ (this.vintageId >>> 32));
    }

    public void setRatings(Float ratings) {
        // Writes avgRate, the field getAvgRate returns; the ratings string is left unchanged.
        this.avgRate = ratings;
    }
}
