/*
 * Serializable banner payload that carries a single email string.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class BannerPayload implements Serializable {
	
	public String email;
}
