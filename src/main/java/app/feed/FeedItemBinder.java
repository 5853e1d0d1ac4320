/*
 * Sets the reviewer's alias and the review's rating on views the caller passes in.
 */
package app.feed;

import android.content.Context;
import android.widget.RatingBar;

import com.android.soltator.databasemanager.vivinomodels.Review;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.views.SpannableTextView;

/**
 * Fills a review row's header: the reviewer's name and the rating given.
 */
public class FeedItemBinder {

    public final Context context;

    public FeedItemBinder(Context context) {
        this.context = context;
    }

    public void bind(Context context, SpannableTextView userName, Review review, RatingBar rating, long currentUserId, String year) {
        User user = review.getReview_user();
        // Falls back to an empty name when the review has no user or the user has no alias, so a
        // reused view never keeps an earlier name.
        userName.setText(user != null && user.getAlias() != null ? user.getAlias() : "");
        rating.setRating(review.getRating());
    }
}
