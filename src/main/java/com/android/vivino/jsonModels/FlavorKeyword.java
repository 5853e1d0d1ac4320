/*
 * Serializable flavor keyword: id, name and count.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class FlavorKeyword implements Serializable {

	public int id;
	public String name;
	public int count;
}
