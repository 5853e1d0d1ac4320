/*
 * Binds the rows of one section of a sectioned list, where each row stands for a group of user
 * notifications. Binding a row sums up the group: it is unread if any note is unread, it lists up
 * to three distinct related users in first-seen order, and it takes its avatar, icon and timestamp
 * from the first note. A single note shows its own formatted text; a larger group builds a plural
 * message from the activity type and the number of users not named. Tapping a row records an
 * analytics event, marks every note in the group read, re-binds the row and opens the intent built
 * for the first note.
 */
package app.filter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vivino.MainApplication;
import com.android.soltator.databasemanager.othermodels.NotificationActivityType;
import com.android.soltator.databasemanager.othermodels.SubscriptionName;
import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.NotificationParameters;
import com.android.soltator.databasemanager.vivinomodels.PremiumSubscription;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserNotification;
import com.android.vivino.views.TextUtils;
import com.soltator.android.CoreApplication;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

import app.db.WineDatabaseHelper;
import app.helpers.CommonHelpers;
import app.notification.NotificationUtils;
import app.sections.BaseContext;
import app.sections.Section;
import app.tracking.EventTracker;
import app.ui.viewholders.ActivityViewHolder;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

public class NotificationAdapter extends Section {

    public final AppCompatActivity           activity;
    public final Callback                    listener;
    /**
     * Each inner list is one row and must not be empty, since binding reads its first element.
     */
    public final List<List<UserNotification>> groups;

    public NotificationAdapter(BaseContext sectionedAdapter, AppCompatActivity activity, List<List<UserNotification>> groups, Callback listener) {
        super(sectionedAdapter);
        this.activity = activity;
        this.groups = groups;
        this.listener = listener;
    }

    @Override public int getItemCount() {
        // The row count is the number of groups, not the number of notifications.
        return groups.size();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ActivityViewHolder(CommonHelpers.inflateView(parent, R.layout.notification_item, parent, false));
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int y) {
        ActivityViewHolder holder = ((ActivityViewHolder) viewHolder);
        // Hidden first because updateBadge only ever makes the badge visible; a recycled row would
        // otherwise keep an old badge.
        holder.userType.setVisibility(View.GONE);

        final List<UserNotification> notificationList = groups.get(y);
        // Keyed by user id so repeated users count once, in first-seen order; users A, B, A, C, D
        // become A, B, C, D, and the first three of them are shown.
        Map<Long, User> userMap = new LinkedHashMap<>(notificationList.size());
        List<User> usersToShow = new ArrayList<>(3);

        UserNotification firstNote = notificationList.get(0);
        // Starts from the first note's flag and turns false once any unread note is found, so the
        // group counts as read only when every note is read.
        boolean readStatus = firstNote.getNotificationStatus().getRead();
        for (UserNotification note : notificationList) {
            if (!note.getNotificationStatus().getRead() && readStatus) {
                readStatus = false;
            }
            User user = note.getRelatedUser();
            if (user != null) {
                userMap.put(user.getId(), user);
            }
        }

        //Top 3
        for (Map.Entry<Long, User> entry : userMap.entrySet()) {
            usersToShow.add(entry.getValue());
            if (usersToShow.size() == 3) {
                break;
            }
        }

        // The avatar is the first note's large icon cropped to a circle, or the launcher icon when
        // it has none.
        if (firstNote.getLargeIcon() != null) {
            Picasso.get().load(firstNote.getLargeIcon()).fit().centerCrop()
                    .transform(CommonHelpers.circleCrop).into(holder.image, null);
        } else {
            holder.image.setImageResource(R.mipmap.ic_launcher);
        }

        // Filled only for ACOMMENT notifications, using the subject user of the activity loaded
        // from the local database; it stays empty otherwise and is used only in the "also
        // commented" messages.
        String adminActivityAlias = "";
        if (firstNote.getNotificationParameters() != null && firstNote.getNotificationParameters().getActivity() == NotificationActivityType.ACOMMENT) {
            Activity activity = WineDatabaseHelper.getActivityDao().load(firstNote.getNotificationParameters().getActivity_id());
            if (activity != null) {
                User user = WineDatabaseHelper.getUserDao().load(activity.getSubject_id());
                if (user != null) {
                    adminActivityAlias = user.getAlias() ;
                }
            }
        }

        // Icon chosen by the ordinal of the notification category
        Drawable drawable = null;
        // Categories 1 to 3 may also show a user badge, and category 0 shows a checkmark without
        // one; any other ordinal leaves drawable null, which clears the left icon.
        switch (firstNote.getCategory().ordinal()) {
            case 2:
                updateBadge(holder, firstNote);
                // A LIKE activity shows a thumbs-up, and every other case shows the comment icon.
                drawable = AppCompatResources.getDrawable(activity,
                        firstNote.getNotificationParameters() != null && firstNote.getNotificationParameters().getActivity() == NotificationActivityType.LIKE ? R.drawable.icon_thumbsup : R.drawable.icon_comment);
                break;
            case 1:
            case 3:
                updateBadge(holder, firstNote);
                drawable = AppCompatResources.getDrawable(activity, R.drawable.icon_friend);
                break;
            case 0:
                drawable = AppCompatResources.getDrawable(activity, R.drawable.icon_checkmark);
                break;
        }

        holder.created.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        String message = "";
        // A single note uses its own formatted message; larger groups build one from the user
        // aliases.
        if (notificationList.size() == 1) {
            message = firstNote.getFormattedMessage();
        } else {
            int userSize = userMap.size();
            NotificationActivityType activityType = NotificationActivityType.NONE;
            if (firstNote.getNotificationParameters() !=  null) {
                activityType = firstNote.getNotificationParameters().getActivity();
            }

            StringBuilder allAliases = new StringBuilder(100);
            // When no note in the group has a related user, the grouped message stays empty.
            if (usersToShow.size() > 0) {
                // The separator before the last shown alias is " & " when every user is named and
                // ", " when more follow; A, B, C give "A, B & C" when there are 3 users but "A, B,
                // C" when there are 5.
                String postfix = userSize <= 3 ? " & " : ", ";
                StringBuilder sb = new StringBuilder(100);

                int count = 0;
                for (User user : usersToShow) {
                    sb.append(user.getAlias());
                    count++;
                    if (count < usersToShow.size()) {
                        if (count == usersToShow.size() - 1) {
                            sb.append(postfix);
                        } else {
                            sb.append(", ");
                        }
                    }
                }
                String aliases = sb.toString();
                // The number of distinct users beyond the three named; 5 users gives 2, which
                // picks the plural string, while 0 picks the "_zero" variant.
                int othersDiff = userSize - usersToShow.size();
                // Text chosen by the ordinal of the activity type
                switch (activityType.ordinal()) {
                    case 0:
                        if (othersDiff > 0) {
                            message = activity.getResources().getQuantityString(R.plurals.and_others_liked_your_post, othersDiff, aliases, othersDiff);
                        } else {
                            message = activity.getResources().getString(R.string.and_others_liked_your_post_zero, aliases);
                        }
                        break;
                    case 1:
                        if (othersDiff > 0) {
                            message = activity.getResources().getQuantityString(R.plurals.others_commented_on_your_post, othersDiff, aliases, othersDiff);
                        } else {
                            message = activity.getResources().getString(R.string.others_commented_on_your_post_zero, aliases);
                        }
                        break;
                    case 2:
                        if (othersDiff > 0) {
                            message = activity.getResources().getQuantityString(R.plurals.others_mentioned_you, othersDiff, aliases, othersDiff);
                        } else {
                            message = activity.getResources().getString(R.string.others_mentioned_you_zero, aliases);
                        }
                        break;
                    case 3:
                        if (othersDiff > 0) {
                            message = activity.getResources().getQuantityString(R.plurals.others_also_commented_on_the_post, othersDiff, aliases, othersDiff, adminActivityAlias);
                        } else {
                            message = activity.getResources().getString(R.string.others_also_commented_on_the_post_zero, aliases, adminActivityAlias);
                        }
                        break;
                }

                String messageLog = "message: " + message;
                allAliases.append(message);
            }
            // Holds the built message, or nothing when no users were found.
            message = allAliases.toString();
        }

        // Read rows tint the icon light and rewrite the style names embedded in the message text
        // to their lighter variants.
        if (readStatus) {
            if (drawable != null) {
                DrawableCompat.setTint(drawable, activity.getResources().getColor(R.color.light_text));
            }
            holder.message.setText(
                    message.replaceAll("medium-interactive-14", "medium-none-interactive-14")
                            .replaceAll("medium-dark-text", "medium-light-text")
                            .replaceAll("book-dark", "book-light")
            );

            holder.created.setTextColor(activity.getResources().getColor(R.color.light_text));
        } else {
            holder.created.setTextColor(activity.getResources().getColor(R.color.dark_text));
            holder.message.setTextColor(activity.getResources().getColor(R.color.dark_text));
            holder.message.setText(message);
        }

        // The time is formatted with the app's default locale.
        String timeString = TextUtils.getTime(firstNote.getCreated_at(), MainApplication.defaultLocale, activity);
        CommonHelpers.logConcatPair("timeString: ", timeString);
        holder.created.setText(timeString);

        // The listener captures the group and the first note from this binding, and is replaced on
        // every re-bind.
        holder.itemView.setOnClickListener(v -> {
            ImageView imageView = holder.image;
            try {
                // Built before the notes are marked read, so the "Read" value tracked below is the
                // state before the tap.
                final Intent intent = NotificationUtils.buildNotificationIntent(activity, imageView, firstNote, listener);
                // The event arguments alternate names and values; the vintage, user vintage and
                // cart ids are added only when they are nonzero.
                List<Serializable> args = new ArrayList<>();
                args.add("Read");
                args.add(firstNote.getNotificationStatus().getRead());
                args.add("Grouped");
                args.add(notificationList.size() > 1);
                args.add("Category");
                args.add(firstNote.getCategory().toString());
                args.add("Message");
                args.add(firstNote.getMessage());
                args.add("Redirect_id");
                args.add(firstNote.getNotificationParameters() != null ? firstNote.getNotificationParameters().getActivity_id() : null);
                if (firstNote.getNotificationParameters() != null) {
                    NotificationParameters notificationParameters = firstNote.getNotificationParameters();
                    if (notificationParameters.getVintage_id() != 0) {
                        args.add("vintage_id");
                        args.add(notificationParameters.getVintage_id());
                    }
                    if (notificationParameters.getUser_vintage_id() != 0) {
                        args.add("user_vintage_id");
                        args.add(notificationParameters.getUser_vintage_id());
                    }
                    if (notificationParameters.getCart_id() != 0) {
                        args.add("cart_id");
                        args.add(notificationParameters.getCart_id());
                    }
                }

                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.NOTIFICATION_CENTER_BUTTON_NOTIFICATION,
                        args.toArray(new Serializable[args.size()]));

                // Each note is marked read, saved through its own update call, then detached from
                // the notification DAO.
                for (UserNotification userNotification : notificationList) {
                    userNotification.getNotificationStatus().setRead(true);
                    userNotification.getNotificationStatus().update();
                    WineDatabaseHelper.getUserNotificationDao().detach(userNotification);
                }

                // Re-binds this row so it takes on the read styling.
                notifyItemChanged(groups.indexOf(notificationList));

                // With a null intent the tap only marks the group read.
                if (intent != null) {
                    intent.putExtra("From notifications", true);
                    activity.startActivity(intent);
                }

            } catch (Exception e) {
                // Ignored
            }
        });
    }

    /**
     * The featured badge takes precedence; the premium badge shows only when the shop is launched
     * in the country and the subscription is Premium or Premium_Trial. The method never hides the
     * badge itself.
     */
    public final void updateBadge(ActivityViewHolder holder, UserNotification firstNote) {
        User user = firstNote.getRelatedUser();
        if (user != null) {
            PremiumSubscription premiumSubscription = user.getPremiumSubscription();
            if (user.getIs_featured()) {
                holder.userType.setVisibility(View.VISIBLE);
                holder.userType.setImageResource(R.drawable.badge_small_featured);
            } else if (MainApplication.isShopLaunchedInCountry() && premiumSubscription != null && (premiumSubscription.getName() == SubscriptionName.Premium || premiumSubscription.getName() == SubscriptionName.Premium_Trial)) {
                holder.userType.setVisibility(View.VISIBLE);
                holder.userType.setImageResource(R.drawable.badge_small_premium);
            }
        }
    }

    /**
     * Notifies a row once for each of its notes whose id matches an incoming note, so one row can
     * be notified more than once; y tracks the row index, since each group is one row.
     */
    public void notifyNotificationsChanged(List<UserNotification> notifications) {
        int y = 0;
        for (List<UserNotification> notificationList : groups) {
            for (UserNotification note : notificationList) {
                for (UserNotification newNote : notifications) {
                    if (newNote.getId().equals(note.getId())) {
                        notifyItemChanged(y);
                    }
                }
            }
            y++;
        }
    }

    /**
     * Carries no methods; it is handed on to the notification intent builder.
     */
    public interface Callback {

    }


}
