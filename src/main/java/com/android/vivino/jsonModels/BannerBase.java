/*
 * Serializable record naming a banner by type and id, together with the action taken on it.
 */
package com.android.vivino.jsonModels;

import com.soltator.android.models.BannerType;

import java.io.Serializable;

public class BannerBase implements Serializable {

	public BannerType type;
	public long type_id;
	public BannerAction action;
}
