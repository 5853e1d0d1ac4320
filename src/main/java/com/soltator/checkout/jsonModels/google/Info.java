/*
 * Gson model of card info nested in PaymentMethodData: a billing Address plus card details and
 * network strings.
 */
package com.soltator.checkout.jsonModels.google;

import com.google.gson.annotations.SerializedName;

public class Info {
	@SerializedName("billingAddress")
	public Address billingAddress;

	@SerializedName("cardDetails")
	public String cardDetails;

	@SerializedName("cardNetwork")
	public String cardNetwork;
}
