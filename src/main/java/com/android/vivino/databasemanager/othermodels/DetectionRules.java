/*
 * Holds the flavor list read from the JSON key flavors; Gson leaves it null when the key is
 * absent.
 */
package com.android.vivino.databasemanager.othermodels;

import com.android.soltator.databasemanager.othermodels.TasteCharacteristicData;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DetectionRules {
    @SerializedName("flavors")
    public List<TasteCharacteristicData> flavors;
}
