/*
 * Model for a plain server reply: a message, a server time string and an optional error.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MessageOk implements Serializable {
    public static final long serialVersionUID = -8286770212468509394L;

    @SerializedName("message")
    public String message;
    
    @SerializedName("servertime")
    public String servertime;

    @SerializedName("error")
    public Error error;
    /**
     * @return the error
     */
    public Error getError() {
        // When no error was sent, this creates an empty Error and keeps it, so callers can read it
        // without a null check.
        if (error == null) error = new Error();

        return error;
    }

    /**
     * 
     * @return
     *     The message
     */
    public String getMessage() {
        return message;
    }
    /**
     * 
     * @return
     *     The servertime
     */
    public String getServertime() {
        return servertime;
    }

}
