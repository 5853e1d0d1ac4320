/*
 * Serializable critic review: critic and review ids, raw and normalized score, and text.
 */
package com.android.vivino.jsonModels;

import java.io.Serializable;

public class CriticReview implements Serializable {

	public long wine_critic_id;
	public String score;
	public long score_normalized;
	public long wine_critic_review_id;
	public String tasting_note;
	public String pull_quote;
}
