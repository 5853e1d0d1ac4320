/*
 * Gson-mapped basic menu-scan status with an id, a status string and a millisecond value. Only the
 * id has a setter.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuScanBasic implements Serializable 
{
	public static final long serialVersionUID = -127998905318525157L;

	@SerializedName("id")
	public int id;
	
	@SerializedName("status")
	public String status;
	
	/**
	 * A long count of milliseconds, taken as given with no unit conversion.
	 */
	@SerializedName("matches_after_msec")
	public long matchesAfterMSec;
	
	public int getId() {
		return id;
	}
	
	public long getMatchesAfterMSec() {
		return matchesAfterMSec;
	}
	
	public String getStatus() {
		return status;
	}
	
	public void setId(int id) {
		this.id = id;
	}
}
