/*
 * One ranking entry: a user, current and previous rank, either of which may be null, a description
 * and an item view type.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

import java.io.Serializable;

public class Rank implements Serializable {

	public UserBackend user;
	public Integer rank;
	public Integer previous_rank;
	public String description;
	public int item_view_type;

}
