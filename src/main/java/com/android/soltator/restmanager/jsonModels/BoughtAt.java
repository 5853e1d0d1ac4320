/*
 * Gson-mapped shop where a wine was bought: name, shop id, url, a selling flag, location id, a
 * count and a verified-list flag. Fields without @SerializedName map to JSON keys spelled exactly
 * like the field. The constructors, getters and setters only copy values; no field is checked or
 * normalised.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BoughtAt implements Serializable {

	public static final long	serialVersionUID	= 5571959310045487779L;

	public String name;

	@SerializedName("shop_id")
	public String shopId;

	public String url;

	@SerializedName("wineselling")
	public boolean wineSelling;

	@SerializedName("location_id")
	public Long locationId;

	/**
	 * Read from the JSON key "wines" by field name; it is 0 when the key is absent.
	 */
	public int wines;

	/**
	 * Mapped by its own snake_case name; it has no getter or setter, so callers read the field
	 * directly.
	 */
	public boolean has_verified_wine_list;

	public BoughtAt() {}

	/**
	 * Sets only five fields; wines stays 0 and has_verified_wine_list stays false.
	 */
	public BoughtAt(String name, String shopId, String url, boolean wineSelling, Long locationId) {
		this.name = name;
		this.shopId = shopId;
		this.url = url;
		this.wineSelling = wineSelling;
		this.locationId = locationId;
	}

	public Long getLocationId() {
		return locationId;
	}

	public String getName() {
		return name;
	}

	public String getShopId() {
		return shopId;
	}

	public String getUrl() {
		return url;
	}

	public boolean getWineSelling() {
		return wineSelling;
	}

	public void setLocationId(Long locationId) {
		this.locationId = locationId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Uses the JSON key spellings for shop_id, wineselling and location_id, and leaves out
		// wines and has_verified_wine_list.
		return "BoughtAt [name=" + name + ", shop_id=" + shopId + ", url=" + url + ", wineselling=" + wineSelling + ", location_id=" + locationId + "]";
	}
}
