/*
 * Holds one wine's listing data, such as names, place, prices, ratings and stock, along with the
 * facet fields of a facet query row. It has no behavior; readers see "" for the initialized string
 * fields, 0 for unset numbers and null for thumbnailUrl, url and the facet strings.
 */
package ui.image;

import com.android.soltator.databasemanager.othermodels.WineType;

public class WineSummary {

	public String name = "";
	public String country = "";
	public String region = "";
	public String winery = "";
	public String thumbnailUrl;
	public String grapeVariety = "";
	public String producer = "";
	public String subtitle = "";
	public String url;
	public long updatedAt;
	public String label = "";
	public String imageUrl = "";
	
	public int ratingCount = 0;
	public int ratingScore;
	public int reviewCount = 0;
	public int vintage;
	public int wineId = 0;
	public int year;
	public int bottleSize = 0;
	public int priceRange;
	public int price = 0;
	public int score;
	public int stock = 0;
	public int quantity = 0;
	
	/**
	 * Defaults to UNKNOWN, whereas the facet field wineType below starts as null.
	 */
	public WineType type = WineType.UNKNOWN;

	// The facet counts of FacetQuery (collection and wishlist): one facet per summary.
	public String source;
	public int cellarCount;
	public String countryCode;
	public String countryName;
	public int countryCount;
	public int expertId;
	public String expertName;
	public String expertInitials;
	public int expertCount;
	public int foodId;
	public String foodName;
	public int foodCount;
	public int grapeId;
	public String grapeName;
	public int grapeCount;
	public long placeLocalId;
	public String placeName;
	public int placeCount;
	public int styleId;
	public String styleName;
	public int styleCount;
	public WineType wineType;
	public String wineTypeId;
	public String wineTypeName;
	public int wineTypeCount;

}
