/*
 * Builds a sectioned user list of five sections, a search results section and a loading section,
 * and feeds the results section with users wrapped as UserSearchResult. New results either replace
 * the current list through a DiffUtil diff or are appended to it. Each set...Loading method shows
 * or hides the loading state of exactly one section.
 */
package app.filter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.vivino.jsonModels.BasicUser;

import androidx.recyclerview.widget.DiffUtil;

import app.discover.binders.FeaturedUsersAdapter;
import app.discover.binders.LoadingBinderAdapter;
import app.discover.binders.NoFriendsAdapter;
import app.discover.binders.NoMatchesAdapter;
import app.discover.binders.PopularInCountryAdapter;
import app.discover.binders.RankDiffCallback;
import app.discover.binders.SearchUsersAdapter;
import app.discover.binders.SocialInviteAdapter;

import app.sections.SectionedAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserAdapterManager extends SectionedAdapter {

    public SearchUsersAdapter userListAdapter;
    public NoFriendsAdapter likesAdapter;
    public NoMatchesAdapter followAdapter;
    public SocialInviteAdapter followingAdapter;
    public PopularInCountryAdapter followersAdapter;
    public FeaturedUsersAdapter matchesAdapter;
    public LoadingBinderAdapter pendingAdapter;

    /**
     * Every section gets this manager and the activity. The trailing false goes to each section
     * except SearchUsersAdapter, and SocialInviteAdapter also gets the fragment.
     */
    public UserAdapterManager(FragmentActivity activity, Fragment fragment) {
        this.likesAdapter = new NoFriendsAdapter(this, activity, false);
        sections.add(likesAdapter);

        this.followAdapter = new NoMatchesAdapter(this, activity, false);
        sections.add(followAdapter);

        this.followingAdapter = new SocialInviteAdapter(this, activity, fragment, false);
        sections.add(followingAdapter);

        this.followersAdapter = new PopularInCountryAdapter(this, activity, false);
        sections.add(followersAdapter);

        this.matchesAdapter = new FeaturedUsersAdapter(this, activity, false);
        sections.add(matchesAdapter);

        this.userListAdapter = new SearchUsersAdapter(this, activity);
        sections.add(userListAdapter);

        this.pendingAdapter = new LoadingBinderAdapter(this, activity, false);
        sections.add(pendingAdapter);
    }

    public void setBasicUsers(List<BasicUser> basicUsers, boolean submitList) {
        List<SearchUsersAdapter.UserSearchResult> userSearchResults = new ArrayList<>();
        // A null or empty input yields an empty list that is still submitted, so with submitList
        // true the results section is emptied through the diff.
        if (basicUsers != null && !basicUsers.isEmpty()) {
            for (BasicUser user : basicUsers) {
                userSearchResults.add(new BasicUserWrapper(this, user));
            }
        }

        submitItems(userSearchResults, submitList);
    }

    public void setUsers(List<User> users, boolean submitList) {
        List<SearchUsersAdapter.UserSearchResult> userSearchResults = new ArrayList<>();
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                userSearchResults.add(new UserWrapper(this, user));
            }
        }

        submitItems(userSearchResults, submitList);
    }

    public void submitItems(List<SearchUsersAdapter.UserSearchResult> userSearchResults, boolean submitList) {
        if (submitList) {
            SearchUsersAdapter searchUsersAdapter = userListAdapter;
            // The old list is read before items is replaced so that the diff can compare both. The
            // new list becomes the adapter's items, so clearItems later empties that same list in
            // place.
            List<SearchUsersAdapter.UserSearchResult> oldItems = searchUsersAdapter.items;
            searchUsersAdapter.items = userSearchResults;
            // The diff updates go to the section's dataSource, not straight to the adapter.
            DiffUtil.calculateDiff(new RankDiffCallback(searchUsersAdapter, oldItems, userSearchResults)).dispatchUpdatesTo(searchUsersAdapter.dataSource);
        } else {
            userListAdapter.addItems(userSearchResults);
        }
    }

    public void clearItems() {
        if (userListAdapter.items != null) {
            // Clears the list in place and refreshes the whole adapter rather than a range; when
            // items is null, nothing happens.
            userListAdapter.items.clear();
            userListAdapter.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each loading setter drives one section: ratings drives the SocialInviteAdapter, following
     * the NoFriendsAdapter, cellar the NoMatchesAdapter, followers the PopularInCountryAdapter and
     * matches the FeaturedUsersAdapter. The search results and LoadingBinderAdapter sections have
     * no setter here.
     */
    public void setRatingsLoading(boolean isLoading) {
        if (isLoading) {
            followingAdapter.showLoading();
        } else {
            followingAdapter.hideLoading();
        }
    }

    public void setFollowingLoading(boolean isLoading) {
        if (isLoading) {
            likesAdapter.showLoading();
        } else {
            likesAdapter.hideLoading();
        }
    }

    public void setCellarLoading(boolean isLoading) {
        if (isLoading) {
            followAdapter.showLoading();
        } else {
            followAdapter.hideLoading();
        }
    }

    public void setFollowersLoading(boolean isLoading) {
        if (isLoading) {
            followersAdapter.showLoading();
        } else {
            followersAdapter.hideLoading();
        }
    }

    public void setMatchesLoading(boolean isLoading) {
        if (isLoading) {
            matchesAdapter.showLoading();
        } else {
            matchesAdapter.hideLoading();
        }
    }
}
