/*
 * Gson model holding the payment token string and its type.
 */
package com.soltator.checkout.jsonModels.google;

import com.google.gson.annotations.SerializedName;

public class TokenizationData {
	@SerializedName("token")
	public String token;

	@SerializedName("type")
	public String type;
}
