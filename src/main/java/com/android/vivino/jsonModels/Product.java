/*
 * Describes a product by name, URL, image variants and inventory.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class Product implements Serializable {

	public String name;

	public String url;

	public ProductImage image;

	public Inventory inventory;
}
