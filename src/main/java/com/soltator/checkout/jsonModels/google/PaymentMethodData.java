/*
 * Gson model of the paymentMethodData object: a description, card Info, TokenizationData carrying
 * the token, and a type string.
 */
package com.soltator.checkout.jsonModels.google;

import com.google.gson.annotations.SerializedName;

public class PaymentMethodData {
	@SerializedName("description")
	public String description;

	@SerializedName("info")
	public Info info;

	@SerializedName("tokenizationData")
	public TokenizationData tokenizationData;

	@SerializedName("type")
	public String type;
}
