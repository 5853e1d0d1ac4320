/*
 * Gson-mapped cellar entry with count, cellar and id integers. Only the cellar value can be
 * changed after parsing, through its setter.
 */
package com.android.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cellar implements Serializable {

	public static final long	serialVersionUID	= -8507453507090277469L;

	@SerializedName("count")
	public int count;

	@SerializedName("cellar")
	public int cellar;

	@SerializedName("id")
	public int id;

	public int getCellar() {
		return cellar;
	}

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	public void setCellar(int cellar) {
		this.cellar = cellar;
	}

}
