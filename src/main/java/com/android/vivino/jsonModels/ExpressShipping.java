/*
 * Serializable express-shipping option: a BigDecimal price and its currency.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Currency;

public class ExpressShipping implements Serializable {

	public BigDecimal price;
	public Currency currency_code;
}
