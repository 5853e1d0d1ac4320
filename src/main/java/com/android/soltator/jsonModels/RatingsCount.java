/*
 * Holds a Gson-parsed reply with a single ratings total, an error object, a stop flag and the
 * server time kept as an unparsed string, exposed through read-only getters.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingsCount implements Serializable {
    public static final long serialVersionUID = -1086849338192792374L;

    /**
     * Stays null when the reply has no "error" key, so callers check it before use.
     */
    @SerializedName("error")
    public com.android.soltator.restmanager.jsonModels.Error error;

    @SerializedName("ratings")
    public int ratings;

    @SerializedName("stop_flag")
    public boolean stopFlag;

    @SerializedName("servertime")
    public String serverTime;


    public com.android.soltator.restmanager.jsonModels.Error getError() {
        return error;
    }

    public int getRatings() {
        return ratings;
    }

    public String getServerTime() {
        return serverTime;
    }

    public boolean getStopFlag() {
        return stopFlag;
    }


}
