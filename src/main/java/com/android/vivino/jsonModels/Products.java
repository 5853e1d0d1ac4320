/*
 * Holds the server's reply for one product: ids, a deleted value, an error string and a status
 * flag, each mapped by SerializedName and read through plain getters.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Products implements Serializable {

	public static final long serialVersionUID = -6926033316860123512L;

	@SerializedName("deleted")
	public int deleted;
	
	@SerializedName("error")
	public String error;
	
	/**
	 * Boxed, so a reply without location_id leaves it null; the other numbers default to zero.
	 */
	@SerializedName("location_id")
	public Long locationId;
	
	@SerializedName("productid")
	public long productId;
	
	@SerializedName("server_id")
	public int serverId;
	
	@SerializedName("status")
	public boolean status;

	public int getDeleted() {
		return deleted;
	}

	public String getError() {
		return error;
	}

	public Long getLocationId() {
		return locationId;
	}

	public long getProductId() {
		return productId;
	}

	public int getServerId() {
		return serverId;
	}

	public boolean isStatus() {
		return status;
	}
	
}
