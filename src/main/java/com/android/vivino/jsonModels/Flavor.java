/*
 * Serializable flavor entry: a flavor group and its primary keywords.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.databasemanager.othermodels.FlavorGroup;

import java.io.Serializable;
import java.util.List;

public class Flavor implements Serializable {

	public FlavorGroup group;
	public List<FlavorKeyword> primary_keywords;
}
