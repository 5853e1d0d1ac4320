/*
 * Binds one list row of a VintageItem into a ReviewViewHolder, and turns label-scan match states
 * into title and message text. bindItem fills the row part by part: place, winery, wine name with
 * year, rating, price, notes and review, action header and date, wine image, cellar count, expert
 * ratings and match status. It shows or hides each view by whether its data exists. Searchable
 * text goes through setHighlightedText, which bolds filter tokens. Holders are reused, so most
 * branches set visibility both ways. The personal info section's tag stores the adapter position
 * of an expanded row and is cleared once the holder sits at a different position.
 */
package app.ui.navigation;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.ActivityStatistics;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.android.soltator.views.ViewUtils;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;

import app.account.helpers.ExpandableTextHelper;
import app.api.ApiClient;
import app.filter.ReviewViewHolder;
import app.helpers.CommonHelpers;
import app.image.loader.ImageLoader;
import app.image.loader.ImageRequest;
import app.callbacks2.VintageItem;
import app.ui.scroll.ImageUtils;

import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import soltator.web.app.R;

public class VintageRowBinder {

    static {
        new SpannableStringBuilder();
    }

    /**
     * canExpand forces the expanded layout. filterTokens may be null or empty, which means no
     * highlighting. A non-null filterType overrides the item's own action type for both the header
     * label and which date is shown. With a null filterType, content.getActionType() must name an
     * ActionType constant, since Enum.valueOf throws IllegalArgumentException otherwise.
     */
    public static void bindItem(ReviewViewHolder holder, VintageItem content, boolean canExpand,
                                UserVintageUnified.ActionType filterType, String[] filterTokens) {
        // The region part carries its own trailing comma and space, so it can be joined directly
        // to the country name, which is resolved from the country code in the app's default
        // locale.
        String regionName = content.getRegionName() != null?content.getRegionName() + ", ":"";
        String countryName = content.getCountryCode() != null?new Locale("", content.getCountryCode()).getDisplayCountry(MainApplication.defaultLocale):"";
        String regionCountry = CommonHelpers.appendTwo(new StringBuilder(), regionName, countryName);
        // INVISIBLE keeps the view's space in the layout, whereas parts such as the price use GONE
        // and collapse.
        if(TextUtils.isEmpty(regionCountry)) {
            holder.regionCountry.setVisibility(View.INVISIBLE);
        } else {
            holder.regionCountry.setVisibility(View.VISIBLE);
            setHighlightedText(holder.regionCountry, regionCountry, filterTokens, false);
            // Reached with a null country code only when a region name exists; the flag lookup
            // then gets "00".
            String flagCode = content.getCountryCode() != null?content.getCountryCode():"00";
            Drawable image = ViewUtils.getCountryFlagDrawable(CoreApplication.instance, flagCode);
            holder.regionCountry.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null);
        }

        if(TextUtils.isEmpty(content.getWineryName())) {
            holder.wineryName.setVisibility(View.INVISIBLE);
        } else {
            holder.wineryName.setVisibility(View.VISIBLE);
            setHighlightedText(holder.wineryName, content.getWineryName(), filterTokens, false);
        }

        String year = content.getVintageYear();
        String wineName = content.getWineName();
        if(wineName != null) {
            // The year is appended only when it is non-null and not the literal "U.V.". For
            // example, wine "Reserva" with year "2015" gets the result of concatPair(" ", "2015")
            // appended, and year null leaves "Reserva" unchanged.
            wineName = CommonHelpers.newBuilderWith(wineName).append(!(year == null || year.equals("U.V.")) ?CommonHelpers.concatPair(" ", year):"").toString();
        }

        if(TextUtils.isEmpty(wineName)) {
            holder.wineName.setVisibility(View.INVISIBLE);
        } else {
            holder.wineName.setVisibility(View.VISIBLE);
            setHighlightedText(holder.wineName, wineName, filterTokens, false);
        }

        // An average of zero or less counts as no rating and hides the text.
        if(content.getStatisticsRatingsAverage() > 0.0F) {
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.ratingText.setText(String.valueOf(content.getStatisticsRatingsAverage()));
        } else {
            holder.ratingText.setVisibility(View.INVISIBLE);
        }

        String formattedPrice = "";
        // The item's own price comes first. A positive price amount shows a per-bottle price;
        // otherwise a currency plus a positive median amount shows the median; otherwise the price
        // view is removed.
        if(content.getPriceAmount() > 0.0D) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_small_price_grey, 0, 0, 0);
            double price = content.getPriceAmount();
            int bottleQuantity = content.getPriceBottleQuantity();
            Currency currency = content.getPriceCurrency();
            // Price per bottle; stays empty without a bottle quantity.
            if(bottleQuantity > 0) {
                // Example: price 60.0 with bottle quantity 6 formats 10.0 in the item's currency
                // and the default locale.
                formattedPrice = com.android.vivino.views.TextUtils.avgPriceFormatter(price / bottleQuantity, currency, MainApplication.defaultLocale);
            }

            if(content.getPricePlaceName() != null) {
                // With a place name, the per-bottle price, possibly empty, is placed into the
                // localized price_at_location_name text and highlighted with fake bold.
                setHighlightedText(holder.priceText, holder.itemView.getContext().getString(R.string.price_at_location_name, formattedPrice, content.getPricePlaceName()), filterTokens, true);
            } else {
                holder.priceText.setText(formattedPrice);
            }

        } else if(content.getCurrency() != null && content.getMedianAmount() > 0.0F) {
            holder.priceText.setVisibility(View.VISIBLE);
            String text = com.android.vivino.views.TextUtils.avgPriceFormatter(content.getMedianAmount(), content.getCurrency(), MainApplication.defaultLocale);
            // shops_selling_small is used when getVCPrice() is non-null, and the grey price icon
            // otherwise.
            int icon = content.getVCPrice() != null?R.drawable.shops_selling_small:R.drawable.icon_small_price_grey;
            holder.priceText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            holder.priceText.setText(text);
        } else {
            holder.priceText.setVisibility(View.GONE);
        }

        // Reset first so a reused holder does not keep these views from a previous row; the
        // expanded branch below can turn them back on.
        holder.likesAndComments.setVisibility(View.GONE);
        holder.editText.setVisibility(View.GONE);
        // The whole personal section hides only when there is no review note, no positive review
        // rating and no personal note.
        if(content.getReviewNote() == null && !(content.getReviewRating() > 0.0F) && TextUtils.isEmpty(content.getPersonalNote())) {
            holder.personalInfoSection.setVisibility(View.GONE);
        } else {
            holder.personalInfoSection.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(content.getPersonalNote())) {
                holder.personalNoteText.setVisibility(View.VISIBLE);
                setHighlightedText(holder.personalNoteText, holder.itemView.getContext().getString(R.string.personal_note_, new Object[]{content.getPersonalNote()}), filterTokens, true);
            } else {
                holder.personalNoteText.setVisibility(View.GONE);
            }

            if(content.getReviewNote() != null) {
                holder.reviewNoteText.setVisibility(View.VISIBLE);
                setHighlightedText(holder.reviewNoteText, content.getReviewNote(), filterTokens, false);
                ExpandableTextHelper.getInstance().linkifyMentions(holder.reviewNoteText, false);
            } else {
                holder.reviewNoteText.setVisibility(View.GONE);
            }

            // The review date is shown only together with a positive rating; without a rating,
            // both the stars and the date text are hidden.
            if(content.getReviewRating() > 0.0F) {
                holder.reviewRatingBar.setVisibility(View.VISIBLE);
                holder.reviewRatingBar.setRating(content.getReviewRating());
                if(content.getReviewDate() != null) {
                    holder.reviewDateLocationPriceText.setVisibility(View.VISIBLE);
                    String reviewTime = com.android.vivino.views.TextUtils.getTime(content.getReviewDate(), MainApplication.defaultLocale, holder.itemView.getContext());
                    holder.reviewDateLocationPriceText.setText(reviewTime);
                } else {
                    holder.reviewDateLocationPriceText.setVisibility(View.GONE);
                }
            } else {
                holder.reviewDateLocationPriceText.setVisibility(View.GONE);
                holder.reviewRatingBar.setVisibility(View.GONE);
            }

            User user = MainApplication.getCurrentUser();
            // The item's own user image wins. For UserVintageUnified items, the current user's
            // small square wine image is the fallback. When neither applies, profileImageView is
            // not touched.
            if(content.getUserImage() != null) {
                loadUserImage(holder, content.getUserImage());
            } else if(content instanceof UserVintageUnified && user != null && user.getWineImage() != null && user.getWineImage().getVariation_small_square() != null) {
                loadUserImage(holder, user.getWineImage().getVariation_small_square());
            }

            // The featured badge takes priority. The premium badge needs the shop to be launched
            // in the country and a Premium or Premium_Trial subscription name.
            if(content.isFeatured()) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.drawable.badge_small_featured);
            } else if(MainApplication.isShopLaunchedInCountry() && (SubscriptionName.Premium.equals(content.getSubscriptionName()) || SubscriptionName.Premium_Trial.equals(content.getSubscriptionName()))) {
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setImageResource(R.drawable.badge_small_premium);
            } else {
                holder.badgeImage.setVisibility(View.GONE);
            }

            // The toggle shows only when the item has a positive remote or local review id.
            holder.toggleImage.setVisibility(content.getReviewId() <= 0L && content.getLocalReviewId() <= 0L?View.GONE:View.VISIBLE);
            // A row is drawn expanded when canExpand is set or a likes count exists. Expanded rows
            // lift line limits, turn the toggle 180 degrees and store the adapter position in
            // personalInfoSection's tag. Collapsed rows clamp both notes to one line and clear
            // that tag.
            if(canExpand || content.getLikesCount() != null) {
                holder.toggleImage.setTag(Boolean.valueOf(true));
                holder.editText.setVisibility(View.VISIBLE);
                holder.likesAndComments.setVisibility(View.VISIBLE);
                holder.reviewNoteText.setLines(-1);
                holder.reviewNoteText.setMaxLines(Integer.MAX_VALUE);
                holder.personalNoteText.setLines(-1);
                holder.personalNoteText.setMaxLines(Integer.MAX_VALUE);
                holder.personalInfoSection.setTag(Integer.valueOf(holder.getAdapterPosition()));
                holder.toggleImage.setRotation(180.0F);
            } else {
                holder.toggleImage.setRotation(0.0F);
                holder.editText.setVisibility(View.GONE);
                holder.likesAndComments.setVisibility(View.GONE);
                holder.reviewNoteText.setLines(1);
                holder.personalNoteText.setLines(1);
                holder.personalInfoSection.setTag(null);
            }

            // The counts are cleared first, so a reused holder never shows stale numbers; real
            // counts are written only when both likes and comments are non-null.
            setLikesAndComments(null, null, holder.likesAndComments);
            if(content.getLikesCount() != null && content.getCommentsCount() != null) {
                setLikesAndComments(content.getLikesCount(), content.getCommentsCount(), holder.likesAndComments);
            }
        }

        Date headerDate;
        // The date follows the filter: the review date for rated, and the wishlist or cellar date
        // for those filters, falling back to createdAt. With a null filter, createdAt is used even
        // when the item's own action type is rated.
        if(UserVintageUnified.ActionType.WAS_RATED.equals(filterType)) {
            headerDate = content.getReviewDate();
        } else if(UserVintageUnified.ActionType.WAS_WISHLISTED.equals(filterType)) {
            if(content.getWishlistedAt() != null) {
                headerDate = content.getWishlistedAt();
            } else {
                headerDate = content.getCreatedAt();
            }
        } else if(UserVintageUnified.ActionType.WAS_ADDED_CELLAR.equals(filterType)) {
            // Items shown under the cellar filter must have a non-null user vintage.
            if(content.getUserVintage().getCellared_at() != null) {
                headerDate = content.getUserVintage().getCellared_at();
            } else {
                headerDate = content.getCreatedAt();
            }
        } else {
            headerDate = content.getCreatedAt();
        }

        UserVintageUnified.ActionType filter = filterType == null?UserVintageUnified.ActionType.valueOf(content.getActionType()):filterType;
        String place = content.getPlaceName();
        // A filter value outside these five cases leaves actionTypeText as it was.
        switch(filter) {
         case WAS_ADDED:
            holder.actionTypeText.setText(R.string.actionTypeWasAdded);
            break;
         case WAS_RATED:
            holder.actionTypeText.setText(R.string.actionTypeWasRated);
            break;
         case WAS_ADDED_CELLAR:
            holder.actionTypeText.setText(R.string.actionTypeWasAddedCellar);
            break;
         case WAS_WISHLISTED:
            holder.actionTypeText.setText(R.string.actionTypeWasWishlisted);
            break;
         case WAS_SCANNED:
            holder.actionTypeText.setText(R.string.actionTypeWasScanned);
        }

        // A null date leaves actionTimeText unchanged. This date uses ApiClient.getLocale(), while
        // the review date above uses MainApplication.defaultLocale.
        if(headerDate != null) {
            String dateText = com.android.vivino.views.TextUtils.getTime(headerDate, ApiClient.getLocale(), holder.itemView.getContext());
            if(!TextUtils.isEmpty(place)) {
                setHighlightedText(holder.actionTimeText, holder.itemView.getContext().getString(R.string.date_location_price_placeholder_for_log_2_light, new Object[]{dateText, place}), filterTokens, true);
            } else {
                holder.actionTimeText.setText(dateText);
            }
        }

        // All options are set on the request before into() hands it the target view.
        ImageRequest wineImageRequest = ImageLoader.getInstance().load(content.getImageUri());
        wineImageRequest.requestBuilder.transform(ImageUtils.roundedBorder);
        wineImageRequest.deferred = true;
        wineImageRequest.centerCrop();
        wineImageRequest.into(holder.wineImageView, null);
        // Both the count text and the cellar icon hide when the count is zero or less.
        if(content.getCellarCount() > 0) {
            holder.cellarCountText.setText(String.valueOf(content.getCellarCount()));
            holder.cellarCountText.setVisibility(View.VISIBLE);
            holder.cellarView.setVisibility(View.VISIBLE);
        } else {
            holder.cellarCountText.setVisibility(View.GONE);
            holder.cellarView.setVisibility(View.GONE);
        }

        // removeAllViews clears rows left from a previously bound item before new ones are added.
        if(content.getExpertReviewerInitials() != null && !content.getExpertReviewerInitials().isEmpty()) {
            holder.expertRatingsContainer.setVisibility(View.VISIBLE);
            holder.expertRatingsLayout.removeAllViews();
            // At most four expert ratings are shown, so six reviewers give four rows. Points are
            // read at the same index, so getExpertReviewPoints() needs at least as many entries as
            // the rows drawn.
            int maxLimit = Math.min(content.getExpertReviewerInitials().size(), 4);

            for(int i = 0; i < maxLimit; ++i) {
                ViewGroup layout = (ViewGroup)LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.expert_rating_item, null);
                ((TextView)layout.findViewById(R.id.expert_rating_name)).setText(content.getExpertReviewerInitials().get(i));
                ((TextView)layout.findViewById(R.id.expert_rating_points)).setText(String.valueOf(content.getExpertReviewPoints().get(i)));
                holder.expertRatingsLayout.addView(layout);
            }
        } else {
            holder.expertRatingsContainer.setVisibility(View.GONE);
        }

        // The expanded state is checked again after binding. If the tag still equals this holder's
        // position, the likes and edit views stay visible; otherwise the stale tag is cleared. For
        // example, tag 3 at position 3 stays expanded, while tag 3 at position 7 is reset.
        if(holder.personalInfoSection.getTag() != null) {
            if(holder.personalInfoSection.getTag().equals(holder.getAdapterPosition())) {
                holder.likesAndComments.setVisibility(View.VISIBLE);
                holder.editText.setVisibility(View.VISIBLE);
            } else {
                holder.personalInfoSection.setTag(null);
            }
        }

        holder.wishlistToggle.setChecked(content.isWishListed());
        String uploadStatusMessage = "Upload status: " + content.getUploadStatus();
        String matchStatusMessage = "Match status for item: " + holder.getAdapterPosition() + " " + content.getMatchStatus();
        // There are three states. A failed upload without a vintage shows a generic error. An
        // unmatched label scan shows getMatchMessage's text and hides the wine and winery names.
        // In both of these the wishlist toggle is hidden. Otherwise the status texts are hidden,
        // and the toggle is shown only when the cellar count is zero.
        if(content.getVintage() == null && UploadStatus.Failed.equals(content.getUploadStatus())) {
            holder.matchStatusTitleText.setVisibility(View.VISIBLE);
            holder.matchStatusTitleText.setText(R.string.oops_error);
            holder.matchStatusDescriptionText.setVisibility(View.VISIBLE);
            holder.matchStatusDescriptionText.setText(R.string.something_blew_up);
            holder.wishlistToggle.setVisibility(View.GONE);
        } else if(content.getVintage() == null && content.getLabelScan() != null && content.getMatchStatus() != MatchStatus.Matched) {
            VintageRowBinder.StatusMessage statusMessage = getMatchMessage(content.getMatchStatus(), content.getLabelScan());
            holder.matchStatusTitleText.setVisibility(View.VISIBLE);
            holder.matchStatusTitleText.setText(statusMessage.title);
            holder.matchStatusDescriptionText.setVisibility(View.VISIBLE);
            holder.matchStatusDescriptionText.setText(statusMessage.message);
            holder.wineName.setVisibility(View.INVISIBLE);
            holder.wineryName.setVisibility(View.INVISIBLE);
            holder.wishlistToggle.setVisibility(View.GONE);
        } else {
            holder.matchStatusTitleText.setVisibility(View.GONE);
            holder.matchStatusDescriptionText.setVisibility(View.GONE);
            if(content.getCellarCount() == 0) {
                holder.wishlistToggle.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Resolves from the application instance, so StatusMessage can be built without a view or
     * context argument.
     */
    public static String getString(int resId) {
        return CoreApplication.instance.getString(resId);
    }

    /**
     * fakeBold is passed through to addFilterBolding. Null or empty tokens set the plain text.
     */
    public static void setHighlightedText(WhitneyTextView textView, String text, String[] filterTokens, boolean fakeBold) {
        if(filterTokens != null && filterTokens.length > 0) {
            textView.setText(com.android.vivino.views.TextUtils.addFilterBolding(text, filterTokens, fakeBold));
        } else {
            textView.setText(text);
        }

    }

    /**
     * A null URI leaves the image view unchanged. Otherwise the image is circle-cropped and loaded
     * into profileImageView.
     */
    public static void loadUserImage(ReviewViewHolder holder, Uri userImage) {
        if(userImage != null) {
            ImageRequest userImageRequest = ImageLoader.getInstance().load(userImage);
            userImageRequest.requestBuilder.transform(ImageUtils.circleCrop);
            userImageRequest.deferred = true;
            userImageRequest.centerCrop();
            userImageRequest.into(holder.profileImageView, null);
        }

    }

    /**
     * Counts 3 and 5 give "3 " plus the likes string, ", 5 " plus the comments string. A null
     * count drops its number but keeps its label, for example " likes, 5 comments". Both null give
     * an empty string, which clears the view.
     */
    public static void setLikesAndComments(Integer likesCount, Integer commentCount, TextView likesAndCommentsText) {
        StringBuilder capacity = new StringBuilder(50);
        if(likesCount != null || commentCount != null) {
            capacity.append(likesCount == null?"":likesCount);
            capacity.append(" " + likesAndCommentsText.getContext().getString(R.string.likes));
            capacity.append(", ");
            capacity.append(commentCount == null?"":commentCount);
            capacity.append(" " + likesAndCommentsText.getContext().getString(R.string.comments));
        }

        likesAndCommentsText.setText(capacity.toString());
    }

    public static void bindStatistics(ReviewViewHolder holder, ActivityStatistics statistics) {
        // Unlike bindItem, this always shows the counts, zeros included.
        setLikesAndComments(Integer.valueOf(statistics.getLikes_count()), Integer.valueOf(statistics.getComments_count()), holder.likesAndComments);
        holder.likesAndComments.setVisibility(View.VISIBLE);
    }

    public static void setWishListed(ReviewViewHolder holder, boolean wishListed) {
        holder.wishlistToggle.setChecked(wishListed);
    }

    /**
     * Maps a match status to display text. Ordinal 0 gives two empty strings, and ordinals 1, 10
     * and any above 12 fall through to the analyzing title with no message. For ordinal 5, a
     * stored match message on the scan wins; next, Premium or Premium_Trial users get the
     * fast-track title; everyone else gets the manual-matching texts. status must be non-null.
     */
    public static StatusMessage getMatchMessage(MatchStatus status, LabelScan labelScan) {
        // Cases follow the declaration order of MatchStatus.
        switch(status.ordinal()) {
            case 0:
                return new StatusMessage("", "");
            case 2:
                return new StatusMessage(R.string.photo_too_blurry, R.string.photo_too_blurry_suggestion);
            case 3:
                return new StatusMessage(R.string.photo_too_dark, R.string.photo_too_dark_suggestion);
            case 4:
            case 7:
                return new StatusMessage(R.string.we_are_not_sure, R.string.try_finding_it_yourself);
            case 5:
                boolean fastTrackQueued = false;
                if(labelScan != null && labelScan.getMatch_message() != null) {
                    return new StatusMessage(labelScan.getMatch_message().title, labelScan.getMatch_message().shortMessage);
                } else {
                    User user = MainApplication.getCurrentUser();
                    if(user != null) {
                        PremiumSubscription premiumSubscription = user.getPremiumSubscription();
                        if(premiumSubscription != null && (premiumSubscription.getName() == SubscriptionName.Premium || premiumSubscription.getName() == SubscriptionName.Premium_Trial)) {
                            fastTrackQueued = true;
                        }
                    }

                    if(fastTrackQueued) {
                        return new StatusMessage(R.string.in_the_fast_track_queue, "");
                    }

                    return new StatusMessage(R.string.awaiting_manual_matching, R.string.you_are_waiting_in_line_for_manual_review);
                }
            case 6:
                return new StatusMessage(R.string.not_wine, R.string.not_wine_text);
            case 8:
                return new StatusMessage(R.string.no_internet_connection, R.string.paused_message);
            case 9:
                return new StatusMessage(R.string.oops_error, R.string.something_blew_up);
            case 11:
                return new StatusMessage(R.string.not_found, "");
            case 12:
                return new StatusMessage(R.string.uploading_photo_string, "");
            default:
                return new StatusMessage(R.string.analyzing_dotdotdot, "");
        }
    }

    /**
     * Holds title and message text that is already resolved. The constructors take two resource
     * ids, a resource id with a literal message, or two literals.
     */
    public static class StatusMessage {
        public String title;
        public String message;

        public StatusMessage(int resTitle, int resMessage) {
            this.title = VintageRowBinder.getString(resTitle);
            this.message = VintageRowBinder.getString(resMessage);
        }

        public StatusMessage(int resTitle, String actualMessage) {
            this.title = VintageRowBinder.getString(resTitle);
            this.message = actualMessage;
        }

        public StatusMessage(String actualTitle, String actualMessage) {
            this.title = actualTitle;
            this.message = actualMessage;
        }
    }
}
