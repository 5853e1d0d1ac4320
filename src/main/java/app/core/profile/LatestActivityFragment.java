/*
 * Loads a user's latest activity page by page in a background task and appends the user-vintage
 * items to the list inherited from TopRatedFragment. For each page, doInBackground fetches
 * activity items, saves each user vintage locally and turns it into a unified backend with
 * activity fields. It then adds price availability and reports the result to the IdPagingListener.
 * onPostExecute, on the main thread, shows an empty state for a blank first page or else appends
 * the wines. loadTask keeps to one load at a time.
 */
package app.core.profile;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.android.CoreApplication;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.UserVintageRepository;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.ui.scroll.IdPagingListener;
import app.ui.scroll.PagingScrollListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

/**
 * A list of the user's most recent wine scans.
 */
public class LatestActivityFragment extends TopRatedFragment {
    /**
     * doInBackground calls reset on this listener, so createScrollListener has to set it before
     * any page is requested.
     */
    public IdPagingListener activityAdapter;
    /**
     * Written on the background thread and passed to reset as the paging cursor for the next
     * request.
     */
    public long lastActivityId;

    /**
     * onPostExecute reads arg_user_id back from these arguments when it builds the empty-state
     * message.
     */
    public static Fragment newInstance(long userId, String userSeo) {
        Bundle args = new Bundle();
        args.putLong("arg_user_id", userId);
        args.putString("arg_user_seo", userSeo);

        final Fragment fragment = new LatestActivityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TrackingSource getScreenType() {
        // Viewing one's own profile and viewing someone else's are tracked as different screens.
        return userId == CoreApplication.getCurrentUserId() ? TrackingSource.MYPROFILE_LATEST : TrackingSource.PROFILE_LATEST;
    }

    @Override
    public PagingScrollListener createScrollListener(final Bundle args) {
        this.activityAdapter = new IdPagingListener(this, args);
        return activityAdapter;
    }

    @Override
    public void onPageRequested(final long page) {
        // A load is already running, so this request is dropped. loadTask is cleared in
        // onPostExecute.
        if (loadTask != null) {
            return;
        }

        loadTask = new AsyncTask<Void, Void, List<UserVintageUnifiedBackend>>() {
            @Override
            protected List<UserVintageUnifiedBackend> doInBackground(Void... params) {
                List<UserVintageUnifiedBackend> backends;
                try {
                    // The user is identified by SEO name when there is one, otherwise by the
                    // numeric id as a string. Pages hold 50 items, and the body may be null.
                    final List<ActivityItem> activities = ApiClient.getInstance().getGoRestInterface()
                            .getUserLatestActivities(TextUtils.isEmpty(userSeo) ? Long.toString(userId) : userSeo, page, 50)
                            .execute()
                            .body();

                    backends = new ArrayList<>();
                    // Reset for each page, so an empty or null page passes 0 to reset.
                    lastActivityId = 0;
                    final List<Long> vintageIds = new ArrayList<>();
                    if (activities != null && !activities.isEmpty()) {
                        for (ActivityItem wine : activities) {
                            // Items of any other type are skipped but still count toward
                            // lastActivityId below.
                            if (wine.object_type == ActivityObjectType.user_vintage) {
                                // The backend is saved locally under the activity's subject before
                                // it is converted for display.
                                UserVintageRepository.saveBackendForUser((UserVintageBackend) wine.getObject(), wine.subject_id, false);
                                UserVintageUnifiedBackend backend = UserVintageRepository.toUnifiedBackend((UserVintageBackend) wine.getObject());
                                backend.activityId = wine.id;
                                backend.userBackend = wine.subject;
                                backend.statistics = wine.statistics;
                                backend.userContext = wine.user_context;
                                backends.add(backend);
                                vintageIds.add(backend.vintage.getId());
                            }
                        }
                        // Taken from the last raw item, whatever its type. If 50 items come back
                        // and 30 are user vintages, reset gets 30 and the id of the 50th item.
                        lastActivityId = activities.get(activities.size() - 1).id;
                    }

                    // Called even when vintageIds is empty, for example on a page without user
                    // vintages.
                    final PriceAvailabilityResponse response = CheckoutPriceMapper.fetchPriceAvailabilities(vintageIds);
                    // Prices are applied only when the response, market, currency and vintages map
                    // are all present. Otherwise no backend gets a price.
                    if (response != null && response.market != null && response.market.currency != null
                            && response.vintages != null) {
                        for (final UserVintageUnifiedBackend backend : backends) {
                            final Vintage vintage = backend.vintage;
                            // A vintage missing from the response keeps a null price and currency.
                            if (response.vintages.containsKey(vintage.getId())) {
                                backend.priceAvailabilityBackend = response.vintages.get(vintage.getId());
                                backend.currency = response.market.currency;
                            }
                        }
                    }
                    // Passes the number of kept items, not the raw item count, together with the
                    // last activity id.
                    activityAdapter.reset(backends.size(), lastActivityId);
                } catch (IOException e) {
                    // Only an IOException gives a null result. onPostExecute treats null like an
                    // empty page.
                    backends = null;
                }
                return backends;
            }

            @Override
            protected void onPostExecute(final List<UserVintageUnifiedBackend> wines) {
                // A failed or empty first page hides the list and fades in the empty view from
                // alpha 0 to 1. A failed later page appends nothing.
                if (page == 0 && (wines == null || wines.isEmpty())) {
                    Long userId = getArguments().getLong("arg_user_id");
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setAlpha(0);
                    emptyView.animate().alpha(1);
                    if (CoreApplication.getCurrentUserId() == userId) {
                        messageView.setText(R.string.latest_no_recent_wine_scanned);
                    } else {
                        // Another user's alias comes from the local database, and an empty string
                        // is used if that user isn't stored.
                        final User user = WineDatabaseHelper.getUserDao().load(userId);
                        messageView.setText(getResources().getString(
                                R.string.profile_screen_hasnt_rated_any_wines_yet,
                                user != null ? user.getAlias() : ""));
                    }
                } else if (wines != null) {
                    adapter.items.addAll(wines);
                    adapter.notifyDataSetChanged();
                }

                // The spinner is hidden after every page, and clearing loadTask lets the next
                // request through.
                progressContainer.setVisibility(View.GONE);
                loadTask = null;
            }
        }.execute();
        // Only the first page shows the full progress container. Later pages load without it.
        if (page == 0) {
            progressContainer.setVisibility(View.VISIBLE);
        }
    }
}
