/*
 * Gson maps the JSON strings Normal and BelowThreshold to these two constants through
 * SerializedName.
 */
package com.android.soltator.databasemanager.vivinomodels;

import com.google.gson.annotations.SerializedName;

/** Whether a statistics block has enough ratings to be shown as is. */
public enum StatisticsStatus {
    @SerializedName("Normal")
    NORMAL,
    @SerializedName("BelowThreshold")
    BELOW_THRESHOLD
}
