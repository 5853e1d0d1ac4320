/*
 * Adds nothing to UserRatedFeedAdapter: the constructor passes the feed's BaseContext and host
 * activity straight through, so its rows bind just as single rating rows do.
 */
package activityfeed.adapters;

import androidx.fragment.app.FragmentActivity;

import app.list.sections.BaseContext;

/**
 * The rating rows of a grouped activity (a run of one user's ratings collected under a story):
 * the rating row's views, with comments opened for the group's story (ActivityItemClickListener).
 * Nothing in the first commit creates it: the feed shows a group as one row that expands.
 */
public class UserRatedGroupAdapter extends UserRatedFeedAdapter {
    public UserRatedGroupAdapter(BaseContext baseContext, FragmentActivity hostActivity) {
        super(baseContext, hostActivity);
    }
}
