/*
 * Serializable Gson model for a generic server reply: server time, a success value, a message and
 * an error list.
 */
package com.android.vivino.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MessageOkWithErrors implements Serializable {

    public static final long serialVersionUID = 8262252950181821969L;
    @SerializedName("servertime")
    public String servertime;
    /**
     * The key is spelled "sucess" to match the JSON and must not be corrected. It is typed Object
     * because its JSON shape is not fixed here.
     */
    @SerializedName("sucess")
    public Object sucess;
    @SerializedName("message")
    public String message;
    @SerializedName("errors")
    public List<Object> errors;

    /**
     * Creates an empty list the first time it is needed, so callers can iterate without a null
     * check.
     */
    public List<Object> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Object>();
        }
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public String getServertime() {
        return servertime;
    }

    public Object getSucess() {
        return sucess;
    }

}
