/*
 * One country with its share as a float percent. There are only getters, so values change only by
 * assigning the public fields.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopCountriesOfUse implements Serializable {
    public static final long serialVersionUID = -6896126255032352098L;

    @SerializedName("country")
    public String country;
    
    @SerializedName("percent")
    public float percent;

    /**
     * @return the country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return the percent
     */
    public float getPercent() {
        return percent;
    }
}
