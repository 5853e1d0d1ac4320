/*
 * Gson-mapped settings for a buy button: an enabled value, a colour, a link, a headline and a
 * text. The int fields are initialised to 0, so an absent key reads as 0.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyButton implements Serializable {

	public static final long	serialVersionUID	= -5691041647514452988L;

	/**
	 * An int rather than a boolean, so callers compare it against numbers.
	 */
	@SerializedName("enabled")
	public int enabled = 0;

	@SerializedName("color")
	public int color = 0;

	@SerializedName("url")
	public String url;

	@SerializedName("headline")
	public String headline;

	@SerializedName("text")
	public String text;

	public int getColor() {
		return color;
	}

	public int getEnabled() {
		return enabled;
	}

	public String getHeadline() {
		return headline;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}
}
