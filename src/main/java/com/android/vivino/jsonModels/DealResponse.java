/*
 * Serializable response pairing a vintage with its CheckoutPrice.
 */
package com.android.vivino.jsonModels;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import java.io.Serializable;

public class DealResponse implements Serializable {

	public VintageBackend vintage;
	public CheckoutPrice price;
}
