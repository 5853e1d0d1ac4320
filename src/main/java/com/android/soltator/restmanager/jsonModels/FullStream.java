/*
 * Gson-mapped list of reviews.
 */
package com.android.soltator.restmanager.jsonModels;

import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FullStream implements Serializable {

	public static final long	serialVersionUID	= -5635708616459976451L;

	@SerializedName("reviews")
	public List<ReviewBackend> reviews;

	public List<ReviewBackend> getStream() {
		// Creates and stores an empty list when "reviews" was absent, so callers can iterate or
		// add without a null check and later calls see the same list.
		if (reviews == null) {
			reviews = new ArrayList<ReviewBackend>();
		}
		return reviews;
	}

}
