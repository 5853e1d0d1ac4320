/*
 * Adapts one CriticReview to CriticReviewAdapter.ReviewItem by reading its fields directly at call
 * time, so later changes to the review show up on the next read.
 */
package app.mylog.adapters;

import com.android.vivino.jsonModels.CriticReview;

/**
 * A critic's review that came with a deal's price; its normalized score ranks it.
 */
public class CriticReviewItem implements CriticReviewAdapter.ReviewItem {
    public final CriticReviewAdapter adapter;
    public final CriticReview review;

    public CriticReviewItem(CriticReviewAdapter adapter, CriticReview review) {
        this.adapter = adapter;
        this.review = review;
    }

    @Override public Long getCriticId() { return review.wine_critic_id; }
    @Override public String getScore() { return review.score; }
    @Override public String getTastingNote() { return review.tasting_note; }
    @Override public String getQuote() { return review.pull_quote; }
    /**
     * The rank is the normalized score cast to int, which cuts off any fractional part toward
     * zero; for example, 92.7 gives 92.
     */
    @Override public int getRank() { return (int) review.score_normalized; }
}
