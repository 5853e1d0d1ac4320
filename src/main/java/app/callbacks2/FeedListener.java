/*
 * Callback for feed items that receives like toggles, selection changes, follow changes by user
 * id, comments by activity id, and hidden, opened or shared activities. Through getDataSource it
 * also exposes the VintagePriceBinder that the feed reads from.
 */
package app.callbacks2;

import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.restmanager.jsonModels.FollowType;

import app.vintage.VintagePriceBinder;

public interface FeedListener {
    void onLikeChanged(ActivityItem activity, boolean isLiked);

    void onSelectionChanged(boolean isSelected);

    void onFollowChanged(long userId, FollowType followType);

    void onCommentChanged(long activityId, String comment);

    void onActivityHidden(ActivityItem activityItem);

    void onActivityOpened(ActivityItem activity);

    void onActivityShared(ActivityItem activityItem);

    VintagePriceBinder getDataSource();
}
