/*
 * Serializable vintage reference that carries only the id.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class LightVintage implements Serializable  {
	public long id;
}
