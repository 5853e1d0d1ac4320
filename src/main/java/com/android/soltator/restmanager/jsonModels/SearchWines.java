/*
 * Plain holder for one wine search result: wine id and name, winery name, wine type and label
 * image Uri. It has no annotations and is not Serializable.
 */
package com.android.soltator.restmanager.jsonModels;

import android.net.Uri;

import com.android.soltator.databasemanager.othermodels.WineType;

public class SearchWines {
    
    public long wine_id;
    public String winery_name;
    public String wine_name;
    public WineType wine_type;
    public Uri wine_label;
    
}
