/*
 * Gson-mapped result of adding a shop: a status flag, an error message and the location id. When
 * the JSON omits "error", the field keeps its empty-string default.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddShop implements Serializable {

	public static final long	serialVersionUID	= -893842184363242489L;

	@SerializedName("status")
	public boolean status;

	@SerializedName("error")
	public String error = "";

	@SerializedName("location_id")
	public long locationId;

	public String getError() {
		return error;
	}

	public long getLocationId() {
		return locationId;
	}

	public boolean isStatus() {
		return status;
	}
}
