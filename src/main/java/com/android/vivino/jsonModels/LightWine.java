/*
 * Serializable wine reference that carries only the id.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class LightWine implements Serializable  {
	public long id;
}
