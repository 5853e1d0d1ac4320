/*
 * Serializable wrapper holding one Response object.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.jsonModels.Response;

import java.io.Serializable;

public class Friends implements Serializable {
	
	public Response response;
}
