/*
 * Holds four string variants of a product image, named by size from tiny to zoom.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class ProductImage implements Serializable {

	public String tiny;

	public String thumbnail;

	public String standard;

	public String zoom;

}
