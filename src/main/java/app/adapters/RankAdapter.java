/*
 * Builds leaderboard rows from Rank items, each showing a user photo, an alias, a description, a
 * formatted rank number, a trend icon and an optional featured or premium badge. getItemViewType
 * reads each Rank's item_view_type, and getView branches on it. Type 0 gets a recycled or newly
 * inflated rank_item row with a RankViewHolder tag, while every other type gets a freshly inflated
 * "show next" layout. The row whose user id equals currentUserId gets its own background and is
 * reported as not enabled, so the list does not treat it as selectable.
 */
package app.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.vivino.jsonModels.Rank;

import app.account.helpers.AccountHelper;
import app.helpers.CommonHelpers;
import app.ui.scroll.ImageUtils;

import lib.image.loading.ImageLoader;
import lib.image.loading.ImageRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import soltator.web.app.R;

/**
 * Adapter for a list of users and their ranks.
 */
public class RankAdapter extends ArrayAdapter<Rank> {

    public LayoutInflater inflater;
    public final String   TAG                = RankAdapter.class.getSimpleName();
    /**
     * Groups digits in threes, and with the English symbols set in the constructor 1234567 shows
     * as 1,234,567.
     */
    public DecimalFormat rankFormat          = new DecimalFormat("###,###,###,###");
    /**
     * Compared with each row's user id to choose the background and the enabled state.
     */
    public long          currentUserId;

    public static class RankViewHolder {
        public ImageView userPhoto;
        public ImageView userTypeBadge;
        public TextView  userName;
        public TextView  scansText;
        public TextView  rankText;
        public ImageView rankImage;
    }

    public RankAdapter(Context context, List<Rank> ranks, long currentUserId){
        // ArrayAdapter keeps the ranks list as its backing data, and getItem reads from it.
        super(context, R.layout.rank_item, ranks);
        rankFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.currentUserId = currentUserId;
    }

    /**
     * This is where the list item is inflated and setup
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = null;
        // Just show the ranks
        if (this.getItemViewType(position) == 0) {
            // Only tagged views are reused; "show next" rows carry no tag, so a recycled one is
            // replaced by a new rank_item row.
            if (convertView != null && convertView.getTag() != null) {
                row = convertView;
            }
            else {
                row = inflater.inflate(R.layout.rank_item, parent, false);
                RankViewHolder rankHolder = new RankViewHolder();

                rankHolder.userPhoto = (ImageView) row.findViewById(R.id.imgUserPhoto);
                // A placeholder is set at creation so the photo slot is not empty before an image
                // loads.
                rankHolder.userPhoto.setImageDrawable(ImageUtils.placeholderDrawable());
                rankHolder.userTypeBadge = (ImageView) row.findViewById(R.id.userType_ImageView);
                rankHolder.userName = (TextView) row.findViewById(R.id.txtUserName);
                rankHolder.scansText = (TextView) row.findViewById(R.id.txtScans);
                rankHolder.rankText = (TextView) row.findViewById(R.id.txtRank);
                rankHolder.rankImage = (ImageView) row.findViewById(R.id.imgForRank_1);
                row.setTag(rankHolder);
            }

            final RankViewHolder rankHolder = (RankViewHolder) row.getTag();
            final Rank rank = getItem(position);

            if (rank != null) {

                if (rank.user.getId() == currentUserId) {
                    // The "me" user background color.
                    row.setBackgroundResource(R.drawable.white_background);
                }
                else {
                    row.setBackgroundResource(R.drawable.white_red_background);
                }

                rankHolder.userTypeBadge.setVisibility((View.GONE));
                
                // Load images
                if (rank.user != null && rank.user.image != null && rank.user.image.variations != null) {
                    Uri uri = rank.user.image.variations.small_square;
                    ImageRequest imageRequest = ImageLoader.getInstance().load(uri);
                    // The request is marked doNotCache, passed through the shared request
                    // preparation, given the circleCrop transform, and then loaded into the view
                    // with no callback.
                    imageRequest.doNotCache = true;
                    CommonHelpers.prepareRequest(imageRequest);
                    imageRequest.requestBuilder.transform(ImageUtils.circleCrop);
                    imageRequest.into(rankHolder.userPhoto, null);
                }
                else {
                    rankHolder.userPhoto.setImageDrawable(ImageUtils.placeholderDrawable());
                }

                rankHolder.userName.setText(rank.user.getAlias());
                rankHolder.scansText.setText(rank.description);

                // A null rank shows empty text; a formatting exception is logged, and the text is
                // left empty so the row still renders.
                try {
                    if (rank.rank != null) {
                        rankHolder.rankText.setText(rankFormat.format(rank.rank));
                    }
                    else {
                        rankHolder.rankText.setText("");
                    }
                }
                catch (Exception e) {
                    rankHolder.rankText.setText("");
                    Log.e(TAG, "Exception: ", e);
                }

                /*
                 * Featured or premium badge
                 */
                boolean isFeatured = rank.user.getIs_featured();

                // Reset to hidden so a recycled row loses any earlier badge; the featured badge
                // takes priority over the premium badge, so a featured premium user shows only the
                // featured one.
                rankHolder.userTypeBadge.setVisibility((View.GONE));
                if (isFeatured) {
                    rankHolder.userTypeBadge.setVisibility((View.VISIBLE));
                    rankHolder.userTypeBadge.setBackgroundResource(R.drawable.badge_small_featured);
                }
                else {
                    boolean isPremium = false;
                    PremiumSubscription premiumSubscription = rank.user.premium_subscription;

                    // Premium counts only where the shop is launched in the country and the
                    // subscription name is Premium or Premium_Trial.
                    if (MainApplication.isShopLaunchedInCountry() && premiumSubscription != null) {
                        if (premiumSubscription.getName() == SubscriptionName.Premium || premiumSubscription.getName() == SubscriptionName.Premium_Trial) {
                            isPremium = true;
                        }
                    }

                    if (isPremium) {
                        rankHolder.userTypeBadge.setVisibility((View.VISIBLE));
                        rankHolder.userTypeBadge.setBackgroundResource(R.drawable.badge_small_premium);
                    }
                }
                // The trend icon is chosen from the current rank together with the previous rank.
                AccountHelper.setTrendIcon(rankHolder.rankImage, rank.rank, rank.previous_rank);
            }
        }
        // Just show the "Show next 20" button
        else {
            // Inflated anew on every call with no parent and no tag, so this row is never reused
            // through the tag check above.
            row = inflater.inflate(R.layout.show_next_20_layout, null);
        }
        return row;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType can return, here 0, 1 and 2.
        return 3;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each position instead of treating all rows as
        // clickable.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Rank rank = getItem(position);
        // Only the current user's own row is disabled; every other user's row stays clickable.
        return rank.user.getId() != currentUserId;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        Rank rank = getItem(position);
        // Any value other than 0 or 1 collapses to 2, so 5 becomes 2; getView only tells 0 apart
        // from the rest.
        int viewType = rank.item_view_type;

        if (viewType == 0) {
            return 0;
        }
        else if (viewType == 1) {
            return 1;
        }

        return 2;
    }
}
