/*
 * Adds the response's image object to a stored wine critic.
 */
package com.android.soltator.restmanager.vivinomodels;

import com.android.soltator.databasemanager.vivinomodels.WineCritic;

public class WineCriticBackend extends WineCritic {
   public WineImageBackend image;
}
