/*
 * Adapts a BasicUser JSON model to SearchUsersAdapter.UserSearchResult so that
 * UserAdapterManager.setBasicUsers can show it in the search results section next to UserWrapper
 * results. Each getter reads one field of the wrapped user directly.
 */
package app.filter;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.android.vivino.jsonModels.BasicUser;

import app.discover.binders.SearchUsersAdapter;

public class BasicUserWrapper implements SearchUsersAdapter.UserSearchResult {

    public final BasicUser basicUser;

    public BasicUserWrapper(UserAdapterManager userAdapterManager, BasicUser basicUser) {
        this.basicUser = basicUser;
    }

    @Override
    public int getRatingsCount() {
        // A user without a statistics object reports 0 ratings instead of failing, and
        // getFollowersCount below follows the same rule.
        return basicUser.userStatistics != null ? basicUser.userStatistics.ratingsCount : 0;
    }

    @Override
    public String getName() {
        return basicUser.alias;
    }

    @Override
    public UserRelationship getRelationship() {
        return basicUser.userRelationship;
    }

    @Override
    public UserVisibility getVisibility() {
        return basicUser.visibility;
    }

    @Override
    public WineImage getImage() {
        return basicUser.image;
    }

    @Override
    public UserStatistics getStatistics() {
        // Always returns null here, so callers get counts only through getRatingsCount and
        // getFollowersCount, which read basicUser.userStatistics.
        return null;
    }

    @Override
    public int getFollowersCount() {
        return basicUser.userStatistics != null ? basicUser.userStatistics.followersCount : 0;
    }

    @Override
    public Long getId() {
        return basicUser.id;
    }
}
