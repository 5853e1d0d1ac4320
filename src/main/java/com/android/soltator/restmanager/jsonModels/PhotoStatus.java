/*
 * Gson model of a photo status reply: app id, step, wait value, matched and status flags, the
 * matched vintage id and an optional error. Apart from getError, the getters only return the
 * fields as parsed.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotoStatus implements Serializable {
    
    public static final long serialVersionUID = -5483275893895080051L;

    @SerializedName("appid")
    public String appId;
    
    @SerializedName("step")
    public String step;
    
    @SerializedName("wait")
    public long wait;
    
    @SerializedName("matched")
    public boolean matched;
    
    @SerializedName("status")
    public boolean status;
    
    @SerializedName("vintageid")
    public Long vintageId;

    @SerializedName("error")
    public Error error;

    /**
     * @return the error
     */
    public Error getError() {
        // Creates and keeps an empty Error when none was sent, so callers need no null check.
        if (error == null) error = new Error();

        return error;
    }

    /**
     * @return the appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return the step
     */
    public String getStep() {
        return step;
    }

    /**
     * @return the wait
     */
    public long getWait() {
        return wait;
    }

    /**
     * @return the matched
     */
    public boolean isMatched() {
        return matched;
    }

    /**
     * @return the status
     */
    public boolean isStatus() {
        return status;
    }

    /**
     * @return the vintageId
     */
    public Long getVintageId() {
        return vintageId;
    }

}
