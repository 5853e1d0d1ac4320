/*
 * Static helpers with no shared state. Some read preferences or the local database through
 * CoreApplication and WineDatabaseHelper: the session and date checks, the top-list lookup, and
 * the follower and friend row builders, which return rows without saving them. The rest are small
 * view helpers for bitmaps, trend icons, dp conversion and distance text, and they change only the
 * view they are given.
 */
package app.account.helpers;

import com.android.soltator.databasemanager.vivinomodels.VintageTopListRankingDao;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.soltator.android.CoreApplication;

import java.util.Date;

import app.db.WineDatabaseHelper;

/** The kind of sign-in session this device holds. */
public class AccountHelper {

    /**
     * A session from the older sign-in, in which screens wait for the server's answer before
     * closing. Stored as the boolean preference "legacy_session" (false when unset).
     */
    public static boolean isLegacySession() {
        return CoreApplication.getPreferences().getBoolean("legacy_session", false);
    }

    /** Null or more than 30 days before now. */
    public static boolean isOlderThan30Days(Date date) {
        // The product is computed in long because 30 days is 2,592,000,000 ms, past the int
        // maximum of 2,147,483,647. A future date gives a negative difference and so returns
        // false.
        return date == null || System.currentTimeMillis() - date.getTime() > 30L * 24 * 60 * 60 * 1000;
    }

    /** One of the user's wines is ranked in that top list. */
    public static boolean isInTopList(int topListId) {
        // Counts ranking rows for the list id, widened to long for the query; the query filters on
        // nothing but that id.
        return WineDatabaseHelper.getVintageTopListRankingDao().queryBuilder()
                .where(VintageTopListRankingDao.Properties.TopListId.eq((long) topListId)).count() > 0;
    }

    /** The bitmap mirrored: direction 0 left to right, any other top to bottom. */
    public static Bitmap flipBitmap(Bitmap source, int direction) {
        Matrix matrix = new Matrix();
        if (direction == 0) {
            // preScale(-1, 1) negates x. With the filter flag set, createBitmap returns a new
            // bitmap of the same size drawn through the matrix.
            matrix.preScale(-1f, 1f);
        } else {
            matrix.preScale(1f, -1f);
        }
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * The rank's trend: none when neither rank is known or they are equal, up when the rank is
     * smaller than the previous one, down when larger, new when only one is known.
     */
    public static void setTrendIcon(android.widget.ImageView trendImage, Integer rank, Integer previousRank) {
        // Made visible first because the view may be reused after an earlier call hid it. For
        // example, rank 3 after 5 shows trend_up, and 7 after 5 shows trend_down.
        trendImage.setVisibility(android.view.View.VISIBLE);
        if (rank == null && previousRank == null) {
            trendImage.setVisibility(android.view.View.GONE);
        } else if (rank != null && previousRank != null) {
            if (rank < previousRank) {
                trendImage.setImageResource(soltator.web.app.R.drawable.trend_up);
            } else if (rank > previousRank) {
                trendImage.setImageResource(soltator.web.app.R.drawable.trend_down);
            } else {
                trendImage.setVisibility(android.view.View.GONE);
            }
        } else {
            // Reached only when exactly one of the two ranks is null.
            trendImage.setImageResource(soltator.web.app.R.drawable.trend_new);
        }
    }

    /** The length in pixels of dp density-independent pixels on this screen. */
    public static float dpToPixelsNew(android.content.Context context, float dp) {
        // Scales by the display density: 16 dp on a screen of density 2.0 gives 32.0 pixels.
        return android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The local followers row of ownerId's list (followings: the users owner follows; followers:
     * the users following owner) for that user: the stored row if there is one, else a new one.
     */
    public static com.android.soltator.databasemanager.vivinomodels.OtherFollowers toFollower(com.android.vivino.restmanager.vivinomodels.UserBackend user, long ownerId, com.android.vivino.databasemanager.othermodels.FollowersType type) {
        // For example, owner 7 and user 9 give the row (userId 7, followerId 9) for followings and
        // (userId 9, followerId 7) for followers.
        long listOwner = type == com.android.vivino.databasemanager.othermodels.FollowersType.followings ? ownerId : user.getId();
        long other = type == com.android.vivino.databasemanager.othermodels.FollowersType.followings ? user.getId() : ownerId;
        com.android.soltator.databasemanager.vivinomodels.OtherFollowers row = WineDatabaseHelper.getOtherFollowersDao().queryBuilder()
                .where(com.android.soltator.databasemanager.vivinomodels.OtherFollowersDao.Properties.UserId.eq(listOwner),
                        com.android.soltator.databasemanager.vivinomodels.OtherFollowersDao.Properties.FollowerId.eq(other))
                .limit(1).unique();
        if (row == null) {
            row = new com.android.soltator.databasemanager.vivinomodels.OtherFollowers();
            row.setUserId(listOwner);
            row.setFollowerId(other);
        }
        // A found row is changed in memory only. With no relationship object, the follow flag
        // resets to false and the request state to none.
        row.setIs_follow(user.relationship != null && user.relationship.getIs_followed_by_me());
        row.setRequest_status(user.relationship != null && user.relationship.getFollow_requested()
                ? com.android.soltator.databasemanager.othermodels.RequestStatusType.pending : com.android.soltator.databasemanager.othermodels.RequestStatusType.none);
        return row;
    }

    /** The server user as a friends list entry of ownerId (not stored). */
    public static com.android.soltator.databasemanager.vivinomodels.UsersFbFriends toFbFriend(com.android.vivino.restmanager.vivinomodels.UserBackend user, long ownerId, Long facebookId) {
        com.android.soltator.databasemanager.vivinomodels.UsersFbFriends friend = new com.android.soltator.databasemanager.vivinomodels.UsersFbFriends();
        friend.setUser_id(ownerId);
        friend.setFriend_soltatorId(user.getId());
        friend.setFriend_facebookId(facebookId);
        friend.setAlias(user.getAlias());
        friend.setVisibility(user.getVisibility());
        friend.setFeatured(user.getIs_featured());
        friend.setIs_following(user.relationship != null && user.relationship.getIs_followed_by_me());
        friend.setRequest_status(user.relationship != null && user.relationship.getFollow_requested()
                ? com.android.soltator.databasemanager.othermodels.RequestStatusType.pending : com.android.soltator.databasemanager.othermodels.RequestStatusType.none);
        // Follower count, rating count, premium name and icon stay unset when the server left
        // those parts out.
        if (user.statistics != null) {
            friend.setNo_of_followers(user.statistics.getFollowers_count());
            friend.setWine_rating(user.statistics.getRatings_count());
        }
        if (user.premium_subscription != null) {
            friend.setPremium_name(user.premium_subscription.getName());
        }
        if (user.image != null && user.image.variations != null && user.image.variations.small_square != null) {
            friend.setIcon_url(user.image.variations.small_square.toString());
        }
        return friend;
    }

    /** The friends list entry as a server user: id, name, visibility and follow state. */
    public static com.android.vivino.restmanager.vivinomodels.UserBackend toUserBackend(com.android.soltator.databasemanager.vivinomodels.UsersFbFriends friend) {
        com.android.vivino.restmanager.vivinomodels.UserBackend user = new com.android.vivino.restmanager.vivinomodels.UserBackend();
        user.setId(friend.getFriend_soltatorId());
        user.setAlias(friend.getAlias());
        user.setVisibility(friend.getVisibility());
        user.relationship = new com.android.soltator.databasemanager.vivinomodels.UserRelationship();
        // Boolean.TRUE.equals treats a null flag as false, and an entry with no request status
        // gives follow_requested false.
        user.relationship.setIs_followed_by_me(Boolean.TRUE.equals(friend.is_following));
        user.relationship.setFollow_requested(com.android.soltator.databasemanager.othermodels.RequestStatusType.pending.equals(friend.getRequest_status()));
        return user;
    }

    /**
     * Shows how far a place is, then its street: miles where imperial, else metres under a km and
     * km above (one decimal at most, e.g. "1.2 km · Main St 1"). No distance shows the street only.
     */
    public static void setDistanceTextNew(android.widget.TextView view, long meters, String address, boolean imperial) {
        // English symbols keep a dot as the separator in every locale. The pattern 0.# rounds to
        // at most one decimal and drops a trailing zero.
        java.text.DecimalFormat format = new java.text.DecimalFormat("0.#", new java.text.DecimalFormatSymbols(java.util.Locale.ENGLISH));
        // Worked values: 850 m gives "850 m" and 1234 m gives "1.2 km". With imperial, 2414 m is
        // 2414 / 1609.344 ≈ 1.4999, shown as "1.5 mi". Zero or negative meters give no distance.
        String distance = meters <= 0 ? null : imperial ? format.format(meters / 1609.344) + " mi"
                : meters < 1000 ? meters + " m" : format.format(meters / 1000.0) + " km";
        String street = address != null ? address : "";
        // With neither distance nor address the text is empty, and a distance with no address
        // stands alone without the separator.
        view.setText(distance == null ? street : street.isEmpty() ? distance : distance + " · " + street);
    }
}
