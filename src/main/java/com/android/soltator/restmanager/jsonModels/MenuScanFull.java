/*
 * Extends the basic scan status with user, location, scan time, an image and the list of matched
 * vintages. The matches getter creates and stores an empty list on first use when the key was
 * absent.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.android.soltator.restmanager.vivinomodels.WineImageBackend;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuScanFull extends MenuScanBasic
{
	@SerializedName("user_id")
	public int userId;
	
	/**
	 * Boxed Integer, so null shows that no location was sent, whereas userId reads 0 in that case.
	 */
	@SerializedName("location_id")
	public Integer locationId;
	
	@SerializedName("scan_time")
	public float scanTime;

	/**
	 * Has no annotation, so Gson reads it from the JSON key "matches" with generic type
	 * VintageBackend.
	 */
	public ArrayList<MenuScanMatch<VintageBackend>> matches;
	
	public WineImageBackend image;
	
	public MenuScanFull() {}
	
	public WineImageBackend getImage() {
		return image;
	}
	
	public Integer getLocationId() {
		return locationId;
	}
	
	public ArrayList<MenuScanMatch<VintageBackend>> getMatches() {
		// Storing the new list lets items added by callers remain on this scan.
		if(matches == null) {
			matches = new ArrayList<MenuScanMatch<VintageBackend>>();
		}
		
		return matches;
	}
	
	public float getScanTime() {
		return scanTime;
	}
	
	public int getUserId() {
		return userId;
	}
}
