/*
 * Serializable group of activity items under one story item.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupedActivities implements Serializable {

	public ActivityItem story;

	/**
	 * Starts as an empty list, so callers can add to it without a null check.
	 */
	public List<ActivityItem> activityItems = new ArrayList<ActivityItem>();

    public GroupedActivities() {

	}

}
