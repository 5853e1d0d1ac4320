/*
 * Serializable Gson wrapper around a single API Error object under the key "error".
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.jsonModels.Error;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {

    public static final long serialVersionUID = -575367892779732049L;
    @SerializedName("error")
    public Error error;

    /**
     * Creates an empty Error the first time it is needed, so callers never get null.
     */
    public Error getError() {
        if (error == null) {
            error = new Error();
        }
        return error;
    }
}
