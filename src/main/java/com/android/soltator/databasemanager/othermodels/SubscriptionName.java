/*
 * Subscription tiers whose toString returns a display string, so Premium_Trial prints "Premium
 * Trial".
 */
package com.android.soltator.databasemanager.othermodels;

import com.google.gson.annotations.SerializedName;

public enum SubscriptionName {

    Pro("Pro"),
    Premium("Premium"),
    /**
     * Gson maps the JSON "Premium Trial" here. Pro, Premium and None carry no annotation, so Gson
     * matches them only by constant name.
     */
    @SerializedName("Premium Trial")
    Premium_Trial("Premium Trial"),
    @SerializedName("Free")
    FREE("Free"),
    None("None");


    public final String value;

    private SubscriptionName(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }

}
