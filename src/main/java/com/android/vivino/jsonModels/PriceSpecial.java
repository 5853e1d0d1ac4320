/*
 * Adds to the stored Price a listing URL, an inventory count that stays null when absent, and
 * three offer flags.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.Price;

import java.io.Serializable;

public class PriceSpecial extends Price implements Serializable {

	public String url;

	public Integer inventory_count;

	public boolean quantity_is_minimum;

	public boolean is_special_offer;

	public boolean is_promoted;

}
