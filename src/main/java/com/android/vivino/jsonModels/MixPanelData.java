/*
 * Serializable Gson model for a per-id set of flags that turn analytics and reporting integrations
 * on or off: Mixpanel, Google Analytics, Amazon analytics, BugSense, MAT and TestFlight. There is
 * a getter and a setter for each field. Fields map to snake_case JSON keys.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MixPanelData implements Serializable {

    /**
     * A fixed value, so instances serialized earlier still deserialize after compatible field
     * changes.
     */
    public static final long serialVersionUID = -6700329936314796104L;
    @SerializedName("id")
    public int                id;

    /**
     * Initialized here so that getName does not return null when the object is built without that
     * key.
     */
    @SerializedName("name")
    public String             name                    = "";

    /**
     * Each boolean flag is a primitive and reads as false when its key is absent.
     */
    @SerializedName("mixpanel")
    public boolean            mixpanel;

    @SerializedName("google_analytics")
    public boolean            googleAnalytics;

    @SerializedName("amazon_analytics")
    public boolean            amazonAnalytics;

    @SerializedName("bugsense")
    public boolean            bugsense;

    @SerializedName("mat")
    public boolean            mat;

    /**
     * Bound to the JSON key "test_flight".
     */
    @SerializedName("test_flight")
    public boolean            testFlight;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isAmazonAnalytics() {
        return amazonAnalytics;
    }

    public boolean isBugsense() {
        return bugsense;
    }

    public boolean isGoogleAnalytics() {
        return googleAnalytics;
    }

    public boolean isMat() {
        return mat;
    }

    public boolean isMixpanel() {
        return mixpanel;
    }

    public boolean isTestFlight() {
        return testFlight;
    }

    public void setAmazonAnalytics(boolean amazonAnalytics) {
        this.amazonAnalytics = amazonAnalytics;
    }

    public void setBugsense(boolean bugsense) {
        this.bugsense = bugsense;
    }

    public void setGoogleAnalytics(boolean googleAnalytics) {
        this.googleAnalytics = googleAnalytics;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMat(boolean mat) {
        this.mat = mat;
    }

    public void setMixpanel(boolean mixpanel) {
        this.mixpanel = mixpanel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTestFlight(boolean testFlight) {
        this.testFlight = testFlight;
    }

}
