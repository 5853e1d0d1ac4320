/*
 * One named type and its share as a float percent; the getters only return the parsed fields.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopTypes implements Serializable {
    public static final long serialVersionUID = -6393917099967230235L;

    @SerializedName("name")
    public String name;
    
    @SerializedName("percent")
    public float percent;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the percent
     */
    public float getPercent() {
        return percent;
    }
}
