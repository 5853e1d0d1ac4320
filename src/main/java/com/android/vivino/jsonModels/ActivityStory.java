/*
 * Serializable record of a user's text story about an activity, with language, image reference and
 * the ActivityItem it belongs to.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.WineImage;

import java.io.Serializable;

public class ActivityStory implements Serializable {

	public Long id;
	public Long user_id;
	public String text;
	public String language_code;
	public String image_id;
	public WineImage wineImage;
	public ActivityItem activity;

    public ActivityStory() {

	}

}
