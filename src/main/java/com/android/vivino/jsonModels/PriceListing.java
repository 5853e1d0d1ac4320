/*
 * Holds one merchant's price listing for a wine: an id, the merchant and a price. The merchant and
 * price getters create and store an empty object when the field is null, so they never return
 * null, while the fields themselves can still be null, as toString prints them directly.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import app.helpers.CommonHelpers;

import java.io.Serializable;

public class PriceListing implements Serializable {

	public static final long serialVersionUID = 3886228169386451991L;

	public String id;

	public MerchantBackend merchant;

	public PriceSpecial price;

	public String getId() {
		return id;
	}

	public MerchantBackend getMerchant() {
		if(merchant == null) merchant = new MerchantBackend();
		return merchant;
	}

	public PriceSpecial getPrice() {
		if(price == null) price = new PriceSpecial();
		return price;
	}

	@Override
	public String toString() {
		StringBuilder builder = CommonHelpers.newBuilderWith("PriceListing [id=");
		builder.append(id);
		builder.append(", merchant=");
		builder.append(merchant);
		builder.append(", price=");
		builder.append(price);
		builder.append("]");
		return builder.toString();
	}

}
