/*
 * Gathers purchase order fields: status, coupon code, the total seen by the user, tracking,
 * shipping, tokens, payment and notes, with the total kept exact as a BigDecimal.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.jsonModels.Shipping;
import com.android.soltator.jsonModels.Status;
import com.android.soltator.jsonModels.Tokens;

import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseOrderBody implements Serializable {

	public String image;
	public Status status;
	public String coupon_code;
	public BigDecimal seen_total;
	public String tracking_number;
	public String shipping_instructions;
	public String pay_confirm_url;
	public Shipping shipping;
	public Tokens tokens;
	public String note;
	public Payment payment;
	public boolean allows_shipping_upgrade;
}
