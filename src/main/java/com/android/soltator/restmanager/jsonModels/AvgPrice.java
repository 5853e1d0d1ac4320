/*
 * Gson-mapped average price: amount, currency, currency name and the symbols shown left or right
 * of the amount. Getters and setters read and write the fields directly. The field initializers
 * supply defaults that stay in place for any key the JSON omits.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Currency;

public class AvgPrice implements Serializable{

	public static final long serialVersionUID = -6614864643870654582L;

	/**
	 * Defaults to the device-derived currency, so a payload without "currency_code" still yields a
	 * usable Currency; Gson's built-in Currency adapter parses an ISO code string such as "EUR"
	 * when the key is present.
	 */
	@SerializedName("currency_code")
	public Currency currencyCode = DummyCurrency.getDefaultCurrency();

	@SerializedName("currency_name")
	public String currencyName = "";

	/**
	 * A float with no currency applied; it is 0 when the key is absent.
	 */
	@SerializedName("price")
	public float price;

	@SerializedName("symbol_left")
	public String symbolLeft = "";
	@SerializedName("symbol_right")
	public String symbolRight = "";

	// Getters

	public Currency getCurrencyCode() {
		return currencyCode;
	}

	public String getCurrencyName() {
		return currencyName;
	}

	public float getPrice() {
		return price;
	}

	public String getSymbolLeft() {
		return symbolLeft;
	}

	public String getSymbolRight() {
		return symbolRight;
	}

	// Setters

	public void setCurrencyCode(Currency currencyCode) {
		this.currencyCode = currencyCode;
	}

	public void setCurrencyName(String currencyName) {
		this.currencyName = currencyName;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setSymbolLeft(String symbolLeft) {
		this.symbolLeft = symbolLeft;
	}

	public void setSymbolRight(String symbolRight) {
		this.symbolRight = symbolRight;
	}

}
