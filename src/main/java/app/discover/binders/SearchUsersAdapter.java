package app.discover.binders;

import com.android.soltator.databasemanager.othermodels.UserVisibility;
import com.android.soltator.databasemanager.vivinomodels.UserRelationship;
import com.android.soltator.databasemanager.vivinomodels.UserStatistics;

/**
 * The user search list of the discover screens (not in the build yet). Written with only the
 * members the follow buttons (UserFollowViewHolder) call; its owner fills in the list itself.
 */
public class SearchUsersAdapter {

    /** One user row of the search results (UserWrapper, BasicUserWrapper). */
    public interface UserSearchResult {
        Long getId();

        UserVisibility getVisibility();

        UserRelationship getRelationship();

        UserStatistics getStatistics();
    }
}
