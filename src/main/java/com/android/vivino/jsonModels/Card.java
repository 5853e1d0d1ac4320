/*
 * Gson model for one feed card. A card type and label, a priority and a message come with optional
 * wine data: a user vintage, a vintage, a price, and extra metadata. Which fields are filled
 * varies with the card, so consumers should treat the object fields as possibly null.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineStyleBackend;
import com.google.gson.annotations.SerializedName;
import com.soltator.android.models.CardType;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

public class Card implements Serializable {

	@SerializedName("card_type")
	public CardType card_type;

	@SerializedName("card_type_text")
	public String card_type_text;

	/**
	 * A primitive, so 0 when the key is absent.
	 */
	@SerializedName("priority")
	public int priority;

	@SerializedName("message")
	public String message;

	@SerializedName("user_vintage")
	public UserVintageBackend user_vintage;

	@SerializedName("vintage")
	public VintageBackend vintage;

	@SerializedName("metadata")
	public Metadata metadata;

	@SerializedName("price")
	public PriceAvailabilityResponse price;

    /**
     * Because this class is non-static, each instance holds a hidden reference to its enclosing
     * Card, and Java serialization writes that Card along with it.
     */
    public class Metadata implements Serializable {
        @SerializedName("locale")
        public Locale locale;
        /**
         * The date of wishlisting, if any. Parsing follows the Gson date format that is
         * configured.
         */
        @SerializedName("wishlisted_at")
        public Date wishlisted_at;
        /**
         * Boxed, so it stays null when absent.
         */
        @SerializedName("wine_id")
        public Long wine_id;
        @SerializedName("wine_style")
        public WineStyleBackend wine_style;
        /**
         * Reuses the same CheckoutPrice model that merchants and deals use.
         */
        @SerializedName("checkout_price")
        public CheckoutPrice checkout_price;
        @SerializedName("toplist")
        public TopListBackend toplist;
    }
}
