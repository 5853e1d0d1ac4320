/*
 * Maps a JSON response carrying a vintage id, a server time string and an error object through
 * Gson annotations. Its getters let callers read the result without checking the error for null.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddLightWine implements Serializable{

	public static final long	serialVersionUID	= 3909190885987188711L;

	@SerializedName("vintage_id")
	public Long vintageId;

	@SerializedName("servertime")
	public String servertime;

	@SerializedName("error")
	public Error error;

    /**
     * @return The error
     */
    public Error getError() {
        // A missing "error" key leaves the field null, so an empty Error is created and stored
        // here; later calls return that same instance.
        if(error ==null){
            error = new Error();
        }
        return error;
    }


    /**
     *
     * @return
     * The servertime
     */
    public String getServertime() {
        return servertime;
    }



    public Long getVintageId() {
        return vintageId;
    }
}
