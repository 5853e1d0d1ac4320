/*
 * Holds a winery's latitude and longitude as doubles; both are 0.0 when unset.
 */
package com.android.soltator.restmanager.vivinomodels;

import java.io.Serializable;

public class WineryLocation implements Serializable {
   public double latitude;
   public double longitude;
}
