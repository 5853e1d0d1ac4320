/*
 * Loads a user's wishlist from the REST API in pages of 20 in a background task, adds price
 * availability to each wine, and appends the results to the list inherited from TopRatedFragment.
 * onPageRequested starts at most one task, using loadTask as the guard. doInBackground reports
 * each page's size to scrollListener. onPostExecute shows an empty state or adds the wines, then
 * logs a list-shown event after the first page.
 */
package app.core.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintageUnified;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.tracking.EventTracker;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * Shows the list of wines in a user's wishlist.
 */
public class WishlistFragment extends TopRatedFragment {

    public static Fragment newInstance(long userId, String seo) {
        Bundle args = new Bundle();
        args.putLong("arg_user_id", userId);
        args.putString("arg_user_seo", seo);

        final Fragment fragment = new WishlistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public UserVintageUnified.ActionType getActionType() {
        // Marks the items as wishlisted, not rated, for the inherited list handling.
        return UserVintageUnified.ActionType.WAS_WISHLISTED;
    }

    @Override
    public TrackingSource getScreenType() {
        return userId == CoreApplication.getCurrentUserId() ? TrackingSource.MYPROFILE_WISHLIST : TrackingSource.PROFILE_WISHLIST;
    }

    @Override
    public void onPageRequested(final long page) {
        if (loadTask != null) {
            return;
        }

        loadTask = new AsyncTask<Void, Void, List<UserVintageUnifiedBackend>>() {
            @Override
            protected List<UserVintageUnifiedBackend> doInBackground(Void... params) {
                List<UserVintageUnifiedBackend> backends;
                try {
                    // Requests the item range from page*20 to page*20+20; page 2 asks for 40 to
                    // 60. The user is identified by SEO name when there is one, otherwise by the
                    // numeric id.
                    backends = ApiClient.getInstance()
                            .getGoRestInterface()
                            .getWishlistForUser(
                                    TextUtils.isEmpty(userSeo) ? Long.toString(userId) : userSeo,
                                    (int) page * 20,
                                    (int) page * 20 + 20)
                            .execute()
                            .body();
                    // A null body skips the price lookup and the onPageLoaded call and returns
                    // null.
                    if (backends != null) {
                        final List<Long> vintageIds = new ArrayList<>();
                        for (final UserVintageUnifiedBackend backend : backends) {
                            vintageIds.add(backend.vintage.getId());
                        }
                        final PriceAvailabilityResponse response = CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
                        // Prices are applied only when the response, market, currency and vintages
                        // map are all present. Otherwise the wines stay unpriced.
                        if (response != null && response.market != null && response.market.currency != null
                                && response.vintages != null) {
                            for (final UserVintageUnifiedBackend backend : backends) {
                                final Vintage vintage = backend.vintage;
                                if (response.vintages.containsKey(vintage.getId())) {
                                    backend.priceAvailabilityBackend = response.vintages.get(vintage.getId());
                                    backend.currency = response.market.currency;
                                }
                            }
                        }
                        // Called on the background thread with this page's size, which the scroll
                        // listener uses for paging.
                        scrollListener.onPageLoaded(backends.size());
                    }
                } catch (IOException e) {
                    backends = null;
                }
                return backends;
            }

            @Override
            protected void onPostExecute(List<UserVintageUnifiedBackend> wines) {
                // A failed or empty first page hides the list and fades in the empty view. A
                // failed later page leaves the list unchanged.
                if (page == 0 && (wines == null || wines.isEmpty())) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setAlpha(0);
                    emptyView.animate().alpha(1);
                    if (userId == CoreApplication.getCurrentUserId()) {
                        messageView.setText(R.string.profile_screen_you_havent_placed_any_wines_on_your_wishlist);
                    } else {
                        // Another user's alias comes from the local database, and an empty string
                        // is used if that user isn't stored.
                        final User user = WineDatabaseHelper.getUserDao().load(userId);
                        messageView.setText(getString(
                                R.string.profile_screen_has_no_wines_on_the_wish_list,
                                user != null ? user.getAlias() : ""));
                    }
                } else if (wines != null) {
                    adapter.items.addAll(wines);
                    adapter.notifyDataSetChanged();
                }

                progressContainer.setVisibility(View.GONE);
                // Clearing loadTask lets the next page request start.
                loadTask = null;

                // Logged once per screen load, with the adapter's item count after this page was
                // added.
                if (page == 0) {
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_LIST_SCREEN_SHOW,
                            new Serializable[]{"List", "User wishlist",
                                    "Number of wines", adapter.getItemCount()});
                }
            }
        }.execute();

        // Only the first page shows the full progress container.
        if (page == 0) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }
}
