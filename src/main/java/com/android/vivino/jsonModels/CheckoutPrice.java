/*
 * Serializable record of a purchasable price offer: amount, currency, message, URL, ids, optional
 * discount and stock counts, deal details, and producer and importer addresses.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.Currency;

public class CheckoutPrice implements Serializable {

	public String message;
	public Currency currency;
	public float amount;
	public String url;
	public long id;
	/**
	 * These three fields are boxed so that a missing value stays null and is not confused with
	 * zero.
	 */
	public Float discount_from_price;
	public Integer bottles_sold_count;
	public Integer inventory_bottles_count;
	public long bottle_type_id;
	public Deal deal;
	public String producer_address;
	public String importer_address;
}
