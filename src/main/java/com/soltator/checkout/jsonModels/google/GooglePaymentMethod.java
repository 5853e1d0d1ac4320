/*
 * Top-level Gson model of a Google Pay result: the API version pair, the nested payment method
 * data, the shipping address and the email; missing versions read as 0.
 */
package com.soltator.checkout.jsonModels.google;

import com.google.gson.annotations.SerializedName;

public class GooglePaymentMethod {
	@SerializedName("apiVersion")
	public int apiVersion;

	@SerializedName("apiVersionMinor")
	public int apiVersionMinor;

	@SerializedName("paymentMethodData")
	public PaymentMethodData paymentMethodData;

	@SerializedName("shippingAddress")
	public Address shippingAddress;

	@SerializedName("email")
	public String email;
}
