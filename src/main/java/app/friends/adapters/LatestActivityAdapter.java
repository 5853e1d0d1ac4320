/*
 * Builds one list row for a single user: alias, a featured or premium badge, a description line
 * and a circular avatar loaded with Picasso. getView either reuses the ActivityViewHolder stored
 * in a recycled view's tag or inflates the layout and caches a new holder, then rebinds every
 * field from this item's user. The description is a relative-time activity sentence from
 * getVerbString when showActivity is set and the user has a last activity with a verb; otherwise
 * it is a singular or plural rating count. Taps on the main layout reach onClick, which hands the
 * user to the FriendActionHost.
 */
package app.friends.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vivino.MainApplication;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.vivino.restmanager.vivinomodels.UserBackend;

import app.helpers.CommonHelpers;
import app.callbacks2.FriendActionHost;
import j.c.c.w.topLists.ListRowItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.ui.scroll.ImageUtils;

import java.util.Calendar;
import java.util.Date;

import soltator.web.app.R;

/**
 * Row item showing a user together with their latest activity or rating count.
 */
public class LatestActivityAdapter implements ListRowItem, View.OnClickListener {

    public LayoutInflater inflater;
    public Context context;
    public FriendActionHost listener;
    public UserBackend user;
    /**
     * Chooses between the activity sentence and the rating count for the description; it is fixed
     * when the constructor runs.
     */
    public boolean showActivity = false;

    public LatestActivityAdapter(Context context, UserBackend user, boolean showActivity, FriendActionHost listener) {
        this.context = context;
        this.user = user;
        this.listener = listener;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showActivity = showActivity;

    }

    @Override
    public View getView(LayoutInflater layoutInflater, View convertView, ViewGroup parent) {
        ActivityViewHolder holder = null;
        // A recycled view without a holder tag is handled like a missing view and a fresh layout
        // is inflated.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ActivityViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.following_users_latest_activity_item, null);

            holder = new ActivityViewHolder();
            holder.userImage = (ImageView) convertView.findViewById(R.id.userimage);
            holder.userImage.setImageDrawable(ImageUtils.placeholderDrawable());
            holder.userTypeImage = (ImageView) convertView.findViewById(R.id.usertype);
            holder.usernameText = (TextView) convertView.findViewById(R.id.username);
            holder.descriptionText = (TextView) convertView.findViewById(R.id.description);
            holder.mainLayout = (RelativeLayout) convertView.findViewById(R.id.mainrl);
            convertView.setTag(holder);
        }
        // The listener is set again on every bind because a recycled row may last have been bound
        // by a different item, and onClick reads this object's user.
        holder.mainLayout.setOnClickListener(this);
        holder.usernameText.setText(user.getAlias());
        // The badge is hidden first so a recycled row never keeps the previous user's badge; the
        // featured badge wins over the premium badge.
        holder.userTypeImage.setVisibility(View.GONE);
        if (user.getIs_featured()) {
            holder.userTypeImage.setVisibility(View.VISIBLE);
            holder.userTypeImage.setBackgroundResource(R.drawable.badge_small_featured);
        } else if(isUserPremium()){
            holder.userTypeImage.setVisibility(View.VISIBLE);
            holder.userTypeImage.setBackgroundResource(R.drawable.badge_small_premium);
        }

        holder.descriptionText.setTextColor(context.getResources().getColor(R.color.light_text));
        // Activity text needs showActivity, a last activity and a verb.
        if (showActivity && user.last_activity != null && user.last_activity.verb != null) {

            ActivityVerb verb = user.last_activity.verb;
            holder.descriptionText.setText(getVerbString(verb.name(), user.last_activity.occurred_at));

        } else if (user.statistics != null && user.statistics.getRatings_count() == 1) {
            holder.descriptionText.setText(String.format(context.getString(R.string.wine_rating), user.statistics != null ? user.statistics.getRatings_count() : 0));
        } else {
            holder.descriptionText.setText(String.format(context.getString(R.string.wine_ratings), user.statistics != null ? user.statistics.getRatings_count() : 0));
        }

        // The placeholder is set before the load so a recycled row does not show the previous
        // user's avatar while the new image arrives.
        holder.userImage.setImageDrawable(ImageUtils.placeholderDrawable());
        final Uri imagePath = user.image != null && user.image.variations != null ? user.image.variations.small_square : null;
        RequestCreator request = Picasso.get().load(imagePath);
        request.fit();
        CommonHelpers.configureRequest(request);
        // fit() scales the image to the ImageView's size, and the circle-crop transform makes the
        // avatar round.
        request.transform(ImageUtils.circleCrop);
        request.into(holder.userImage, null);

        return convertView;
    }

    @Override
    public boolean isEnabled() {
        // The list does not treat the row as selectable; clicks come only from the listener on
        // mainLayout.
        return false;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * Caches the findViewById lookups for one inflated row and is stored as that view's tag.
     */
    public static class ActivityViewHolder {
        public ImageView userImage;
        public TextView usernameText;
        public TextView descriptionText;
        public RelativeLayout mainLayout;
        public ImageView userTypeImage;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mainrl) {
            listener.onUserSelected(user);
        }
    }

    // Premium badge is only shown where the shop is available
    private boolean isUserPremium() {
        // A null subscription gives false. Otherwise both the shop check and a Premium or
        // Premium_Trial name are needed.
        PremiumSubscription premiumSubscription = user.premium_subscription;
        return MainApplication.isShopLaunchedInCountry() && premiumSubscription != null
                && (premiumSubscription.getName() == SubscriptionName.Premium
                || premiumSubscription.getName() == SubscriptionName.Premium_Trial);
    }

    /**
     * Matches the verb's enum name against localized resource strings, so a verb shows text only
     * if its name equals one of those strings; an unknown verb gives an empty string. For the
     * first five verbs, under two whole days gives a "recently" sentence: 47 hours ago gives days
     * = 1 and "recently", while 49 hours gives 2 and "2 days ago". joined and shared always show
     * the day count, even 0.
     */
    private String getVerbString(String str, Date date) {
        Calendar dateFrom = Calendar.getInstance();
        Calendar dateTo = Calendar.getInstance();
        dateTo.setTime(date);
        // Integer division truncates toward zero, so partial days are dropped; a date in the
        // future gives a negative count and falls into the "recently" branches.
        long days = (dateFrom.getTimeInMillis() - dateTo.getTimeInMillis()) / (24 * 60 * 60 * 1000);
        if (str.equals(context.getResources().getString(R.string.reviewed))) {
            if (days >= 2) {
                return String.format(context.getResources().getString(R.string.reviewed_a_wine_xxx_days_ago),days);
            } else {
                return context.getResources().getString(R.string.recently_reviewed_a_wine);
            }
        } else if (str.equals(context.getResources().getString(R.string.scanned))) {
            if (days >= 2) {
                return String.format(context.getResources().getString(R.string.scanned_a_wine_list_xxx_days_ago),days);
            } else {
                return context.getResources().getString(R.string.recently_scanned_a_wine_list);
            }
        } else if (str.equals(context.getResources().getString(R.string.leveled_up))) {
            if (days >= 2) {
                return String.format(context.getResources().getString(R.string.leveled_up_in_a_regional_style_xxx_days_ago),days);
            } else {
                return context.getResources().getString(R.string.recently_leveled_up_in_a_regional_style);
            }
        } else if (str.equals(context.getResources().getString(R.string.const_upgraded))) {
            if (days >= 2) {
                return String.format(context.getResources().getString(R.string.upgraded_to_premium_xxx_days_ago),days);
            } else {
                return context.getResources().getString(R.string.recently_upgraded_to_premium);
            }
        } else if (str.equals(context.getResources().getString(R.string.followed))) {
            if (days >= 2) {
                return String.format(context.getResources().getString(R.string.followed_a_new_user_xxx_days_ago),days);
            } else {
                return context.getResources().getString(R.string.recently_followed_a_new_user);
            }
        } else if (str.equals(context.getResources().getString(R.string.joined))) {
            return String.format(context.getResources().getString(R.string.joined_soltator_xxx_days_ago),days);
        } else if (str.equals(context.getResources().getString(R.string.shared))) {
            return String.format(context.getResources().getString(R.string.shared_a_wine_xxx_days_ago),days);
        } else {
            return "";
        }
    }
}
