/*
 * Gson-mapped response listing labels along with a status flag, an error string, a UI guide and a
 * distance. The labels and UI-guide getters create and store empty defaults when the keys were
 * absent, so callers can use the results without null checks.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Labels implements Serializable {

	public static final long	serialVersionUID	= 8590153609143951601L;

	@SerializedName("labels")
	public List<Label> labels;

	@SerializedName("status")
	public boolean status;

	@SerializedName("error")
	public String error;

	@SerializedName("ui_guide")
	public UIGuide uiGuide;

	/**
	 * Primitive int, so it reads as 0 when the key is missing.
	 */
	@SerializedName("distance")
	public int distance;

	public int getDistance() {
		return distance;
	}

	public String getError() {
		return error;
	}

	public List<Label> getLabels() {
		if (labels == null) {
			labels = new ArrayList<Label>();
		}
		return labels;
	}

	public UIGuide getUiGuide() {
		if (uiGuide == null) {
			// Uses UIGuide's no-argument constructor, so its fields keep their own defaults.
			uiGuide = new UIGuide();
		}
		return uiGuide;
	}

	public boolean isStatus() {
		return status;
	}

	
}
