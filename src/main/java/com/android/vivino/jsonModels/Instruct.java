/*
 * Gson model for one instruction flag, mapped from "restore_data".
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

public class Instruct {
    @SerializedName("restore_data")
    public boolean restoreData;

    public boolean getRestoreData(){
        return restoreData;
    }
}
