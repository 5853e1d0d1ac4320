/*
 * Callbacks a top list card raises for its taps; the screen that implements them decides what each
 * one opens.
 */
package app.ui.toplist;

/**
 * What a top list card's taps ask of its screen (app.adapters.TopListAdapter): a review's likes, a
 * like-minded user, the push for friends' recommendations.
 */
public interface TopListListener {
    void onLikesClicked(long activityId, int likesCount);

    void onLikeMindedUserClicked(int position);

    void onPushForFriendsClicked();
}
