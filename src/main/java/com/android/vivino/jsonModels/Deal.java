/*
 * Serializable deal details: shipping text, email and promo-page copy, and critic reviews.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;
import java.util.List;

public class Deal implements Serializable {

	public String shipping_details;
	public EmailInformation email_information;
	public PromoPageInformation promo_page_information;
	public List<CriticReview> critic_reviews;
}
