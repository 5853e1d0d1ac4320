/*
 * Serializable stock figures: the count and the total sold.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class Inventory implements Serializable {

	public int count;
	public int total_sold;

}
