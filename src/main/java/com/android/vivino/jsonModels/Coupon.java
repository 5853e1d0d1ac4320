/*
 * Serializable coupon result: code, BigDecimal amounts and a message.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.math.BigDecimal;

public class Coupon implements Serializable {

	public String code;
	public BigDecimal subtotal_amount;
	public BigDecimal shipping_amount;
	public BigDecimal total_amount;
	public String message;
}
