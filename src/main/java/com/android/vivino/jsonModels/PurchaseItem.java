/*
 * Holds one line of a purchase order: the vintage, its price listing, bottle and unit counts, and
 * money values as BigDecimal so amounts keep exact decimals.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseItem implements Serializable {

	public long id;

	public VintageBackend vintage;

	/**
	 * The JSON key uses a hyphen, so only this name maps the listing.
	 */
	@SerializedName("price-listing")
	public PriceListing price_listing;

	@SerializedName("bottle_count")
	public int bottleCount;

	public int unit_count;

	public BigDecimal unit_price;

	public BigDecimal tax_amount;

	public BigDecimal total_amount;
	
	@SerializedName("coupon_discount_sum")
	public BigDecimal couponDiscountSum;

	public WineImageBackend image;

	public String description;

}
