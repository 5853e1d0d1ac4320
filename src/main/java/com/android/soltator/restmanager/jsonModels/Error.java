/*
 * Gson-mapped error description with source, code and message strings. Each of the three fields is
 * null when its key is absent.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Error implements Serializable{

	public static final long serialVersionUID = -6092437007526739653L;

	@SerializedName("from")
	public String from;

	@SerializedName("code")
	public String code;

	@SerializedName("message")
	public String message;

    public String getCode() {
		return code;
	}

	public String getFrom() {
		return from;
	}

	public String getMessage() {
		return message;
	}
}
