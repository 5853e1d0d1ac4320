/*
 * Record of a country manager: short and long descriptions plus the user.
 */
package com.android.vivino.jsonModels;

import com.android.vivino.restmanager.vivinomodels.UserBackend;

public class CountryManager
{
	public String short_description;
	
	public String long_description;
	
	public UserBackend user;
}
