/*
 * Adapts a stored WineCriticReview to CriticReviewAdapter's ReviewItem. Critic id and score pass
 * straight through, and the normalized score serves as the rank. Tasting note and quote always
 * return null, because this kind of item carries neither.
 */
package app.mylog.adapters;

import com.android.soltator.databasemanager.vivinomodels.WineCriticReview;

/**
 * A stored critic review of the vintage: a score only, ranked by its normalized score.
 */
public class WineCriticReviewItem implements CriticReviewAdapter.ReviewItem {
    public final CriticReviewAdapter adapter;
    public final WineCriticReview review;

    public WineCriticReviewItem(CriticReviewAdapter adapter, WineCriticReview review) {
        this.adapter = adapter;
        this.review = review;
    }

    @Override public Long getCriticId() { return review.getWine_critic_id(); }
    @Override public String getScore() { return review.getScore(); }
    @Override public String getTastingNote() { return null; }
    @Override public String getQuote() { return null; }
    @Override public int getRank() { return review.getScore_normalized(); }
}
