/*
 * Adapts a stored User model to SearchUsersAdapter.UserSearchResult for
 * UserAdapterManager.setUsers, reading each value through the user's getters.
 */
package app.filter;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.soltator.databasemanager.vivinomodels.WineImage;

import app.discover.binders.SearchUsersAdapter;

public class UserWrapper implements SearchUsersAdapter.UserSearchResult {

    public final User user;

    public UserWrapper(UserAdapterManager userAdapterManager, User user) {
        this.user = user;
    }

    @Override
    public int getRatingsCount() {
        // Both the statistics object and its ratings count are checked for null before the count
        // is unboxed, and if either is missing the result is 0.
        return user.getUserStatistics() != null && user.getUserStatistics().getRatings_count() != null ?
                user.getUserStatistics().getRatings_count() : 0;
    }

    @Override
    public String getName() {
        return user.getAlias();
    }

    @Override
    public UserRelationship getRelationship() {
        return user.getUserRelationship();
    }

    @Override
    public UserVisibility getVisibility() {
        return user.getVisibility();
    }

    @Override
    public WineImage getImage() {
        return user.getWineImage();
    }

    @Override
    public UserStatistics getStatistics() {
        // Returns the user's statistics object itself, unlike BasicUserWrapper, which returns
        // null.
        return user.getUserStatistics();
    }

    @Override
    public int getFollowersCount() {
        // Only the statistics object is checked here, and when it is absent the count is 0.
        return user.getUserStatistics() != null ? user.getUserStatistics().getFollowers_count() : 0;
    }

    @Override
    public Long getId() {
        return user.getId();
    }
}
