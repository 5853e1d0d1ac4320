/*
 * One merchant's temperature-controlled shipping window: the latest order time and the ship time,
 * both as Dates. merchant_id is a boxed Long and is null when missing.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class TemperatureControlDeparture implements Serializable
{

    @SerializedName("merchant_id")
    public Long merchant_id;

    @SerializedName("order_latest_at")
    public Date order_latest_at;

    @SerializedName("ships_at")
    public Date ships_at;

}
