/*
 * Serializable order extra line item: id, description, unit count and BigDecimal amounts.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.math.BigDecimal;

public class Extra implements Serializable {

	public long id;
	public String description;
	public int unit_count;
	public BigDecimal unit_price;
	public BigDecimal total_amount;
	public BigDecimal tax_amount;
	public BigDecimal item_tax_pct;

}
