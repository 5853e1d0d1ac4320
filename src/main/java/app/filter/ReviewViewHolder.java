/*
 * Looks up each child view of a review row once, by id, and keeps them in final fields for the
 * code that binds and animates the row. ReviewCallback reads personalInfoSection and
 * likesAndComments, and ToggleAnimationListener drives toggleImage and editText.
 */
package app.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.WhitneyTextView;

import soltator.web.app.R;

public class ReviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView wineImageView;
    public final ViewGroup expertRatingsContainer;
    public final WhitneyTextView regionCountry;
    public final ToggleButton reviewLikeToggle;
    public final WhitneyTextView wineryName;
    public final ToggleButton wishlistToggle;
    public final WhitneyTextView ratingText;
    public final WhitneyTextView matchStatusDescriptionText;
    public final WhitneyTextView actionTypeText;
    public final WhitneyTextView reviewNoteText;
    public final View cellarView;
    public final WhitneyTextView priceText;
    /**
     * Container view found by review_likes_and_comments_container; the counts text itself is
     * likesAndComments.
     */
    public final View reviewLikesAndCommentsContainer;
    public final ImageView cellarRemoveImage;
    /**
     * ToggleAnimationListener shows this view when a toggle animation starts and hides it when the
     * animation ends with its alpha at 0.
     */
    public final WhitneyTextView editText;
    public final WhitneyTextView reviewDateLocationPriceText;
    public final WhitneyTextView personalNoteText;
    public final WhitneyTextView matchStatusTitleText;
    public final ImageView actionImage;
    public final ToggleButton reviewCommentToggle;
    /**
     * Filled by VintageRowBinder.setLikesAndComments and made visible by ReviewCallback once a
     * review loads.
     */
    public final WhitneyTextView likesAndComments;
    public final WhitneyTextView cellarCountText;
    public final ViewGroup expertRatingsLayout;
    public final WhitneyTextView actionTimeText;
    public final ImageView profileImageView;
    public final WhitneyTextView wineName;
    /**
     * ReviewCallback shows the counts only when this section's tag is not null.
     */
    public final ViewGroup personalInfoSection;
    public final ImageView badgeImage;
    public final RatingBar reviewRatingBar;
    /**
     * ToggleAnimationListener turns clicks on this view off when an animation starts and back on
     * when it ends.
     */
    public final ImageView toggleImage;
    public final ImageView cellarAddImage;

    /**
     * findViewById returns null for any id the inflated layout lacks, so each field is non-null
     * only if the row layout contains that id. Because the fields are final, these lookups happen
     * once per holder.
     */
    public ReviewViewHolder(View itemView) {
        super(itemView);
        ViewGroup root = itemView.findViewById(R.id.root);
        this.wineImageView = itemView.findViewById(R.id.wine_image);
        this.profileImageView = itemView.findViewById(R.id.profile_image);
        this.wineryName = itemView.findViewById(R.id.winery_name);
        this.wineName = itemView.findViewById(R.id.wine_name);
        this.regionCountry = itemView.findViewById(R.id.region_country);
        this.ratingText = itemView.findViewById(R.id.rating);
        this.priceText = itemView.findViewById(R.id.price);
        this.actionTypeText = itemView.findViewById(R.id.action_type);
        this.actionTimeText = itemView.findViewById(R.id.action_time);
        this.personalInfoSection = itemView.findViewById(R.id.personal_info_section);
        this.reviewNoteText = itemView.findViewById(R.id.review_note);
        this.reviewRatingBar = itemView.findViewById(R.id.review_rating);
        this.reviewDateLocationPriceText = itemView.findViewById(R.id.review_date_location_price);
        this.likesAndComments = itemView.findViewById(R.id.likes_and_comments);
        this.editText = itemView.findViewById(R.id.edit);
        this.toggleImage = itemView.findViewById(R.id.toggle);
        this.actionImage = itemView.findViewById(R.id.action);
        this.wishlistToggle = itemView.findViewById(R.id.wishlist);
        this.cellarView = itemView.findViewById(R.id.cellar);
        this.cellarCountText = itemView.findViewById(R.id.cellar_count);
        // Two separate views hold expert ratings: the container found here and the expert_ratings
        // layout on the next line.
        this.expertRatingsContainer = itemView.findViewById(R.id.expert_ratings_container);
        this.expertRatingsLayout = itemView.findViewById(R.id.expert_ratings);
        this.personalNoteText = itemView.findViewById(R.id.personal_note);
        // The add and remove cellar images are separate views, alongside the cellar view and its
        // count text.
        this.cellarAddImage = itemView.findViewById(R.id.cellar_add);
        this.cellarRemoveImage = itemView.findViewById(R.id.cellar_remove);
        this.matchStatusTitleText = itemView.findViewById(R.id.match_status_title);
        this.matchStatusDescriptionText = itemView.findViewById(R.id.match_status_description);
        this.badgeImage = itemView.findViewById(R.id.badge);
        this.reviewLikesAndCommentsContainer = itemView.findViewById(R.id.review_likes_and_comments_container);
        this.reviewLikeToggle = itemView.findViewById(R.id.review_like);
        this.reviewCommentToggle = itemView.findViewById(R.id.review_comment);
    }
}
