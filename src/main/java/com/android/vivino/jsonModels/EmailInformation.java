/*
 * Serializable email content for a deal: headline, description and subject.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class EmailInformation implements Serializable {

	public String headline;
	public String description;
	public String subject;
}
