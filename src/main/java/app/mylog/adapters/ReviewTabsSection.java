/*
 * Groups the helpful, recent and friends review lists for one wine inside a tabbed section. The
 * constructor creates the three review sections, appends them to the shared binderList and passes
 * each the current user vintage. setVintage keeps them in step later. Each bind starts a
 * background thread that fetches helpful and latest community reviews, stores them through
 * ReviewRepository, preloads friend images and then posts a WineReviewsLoader with the holder to
 * the UI thread. A scroll listener sends a tab-change event when scrolling stops with the friends
 * or recent section first visible.
 */
package app.mylog.adapters;

import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.CoreApplication;

import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.db.WineDatabaseHelper;
import app.review.repository.ReviewRepository;
import app.tracking.EventTracker;
import app.wine.reviews.FriendsReviewsAdapter;
import app.wine.reviews.HelpfulReviewsAdapter;
import app.wine.reviews.Navigator;
import app.wine.reviews.RecentReviewsAdapter;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import soltator.web.app.R;

import retrofit2.Response;

public class ReviewTabsSection extends TabbedSection {
    public static class ReviewTabsParams {
        /**
         * wineId is unboxed when passed to loadFriendImages, so it must be non-null before any
         * bind.
         */
        public Long wineId, vintageId, userId;
    }

    public final ReviewTabsParams params;
    public View friendsTabView;
    public UserVintage currentVintage;
    public HelpfulReviewsAdapter helpfulSection;
    public RecentReviewsAdapter recentSection;
    public FriendsReviewsAdapter friendsSection;

    public ReviewTabsSection(ui.sections.BaseContext mSectionedAdapter, FragmentActivity activity, ReviewTabsParams params, UserVintage uv, Navigator navigator) {
        super(mSectionedAdapter, activity);
        this.params = params;
        helpfulSection = new HelpfulReviewsAdapter(sectionedAdapter, navigator);
        recentSection = new RecentReviewsAdapter(sectionedAdapter, navigator);
        friendsSection = new FriendsReviewsAdapter(sectionedAdapter, navigator);
        // The three sections are appended in this order after whatever binderList already holds.
        sectionedAdapter.binderList.add(helpfulSection);
        sectionedAdapter.binderList.add(recentSection);
        sectionedAdapter.binderList.add(friendsSection);

        setVintage(uv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.review_tabs;
    }

    @Override
    public void setupHolder(TabbedViewHolder tabbedHolder, final ViewGroup parent) {
        tabbedHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the moment scrolling comes to rest is checked, not every intermediate
                // scroll state.
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // -1 means no item is visible, so nothing is tracked.
                    if (-1 == firstVisiblePosition) {
                        //on nothing visible, do nothing
                    } else {
                        sectionedAdapter.binderList.get(firstVisiblePosition);
                        // The first visible adapter position is used directly as an index into
                        // binderList. A helpful section in that slot sends no event.
                        if(sectionedAdapter.binderList.get(firstVisiblePosition) instanceof FriendsReviewsAdapter) {
                            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_TAB_CHANGE, "Tab", "Friends");
                        } else if(sectionedAdapter.binderList.get(firstVisiblePosition) instanceof RecentReviewsAdapter) {
                            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.WINE_TAB_CHANGE, "Tab", "Recent");
                        }
                    }
                }
            }
        });

        // Inflated without attaching, and kept in friendsTabView for later use.
        friendsTabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_tab_friends, tabbedHolder.tabs, false);
    }

    @Override
    public void bindItem(TabbedViewHolder holder, int position) {
        super.bindItem(holder, position);

        // Each bind starts its own thread. Inside the lambda, this is the section, so overlapping
        // bind threads run their loads one after another.
        new Thread(() -> {
            synchronized (this) {
                Vintage vintage = WineDatabaseHelper.getVintageDao().load(params.vintageId);

                try {
                    // execute() runs the call synchronously on this thread. A failed response is
                    // skipped, and an IOException is only logged, so the latest-reviews fetch
                    // still runs.
                    Response<List<ReviewBackend>> helpful = ApiClient.getInstance().getGoRestInterface().getHelpfulCommunityWineReviews(params.wineId, VintageUtils.parseYear(vintage), 5).execute();
                    if(helpful.isSuccessful())
                        ReviewRepository.replaceHelpfulReviews(params.wineId, (List) helpful.body(), CoreApplication.getCurrentUserId());
                } catch (IOException e) {
                    Log.e("o2", "IOException: " + e);
                }

                try {
                    // Uses the same wine id and year filter as the helpful fetch.
                    Response<List<ReviewBackend>> latest = ApiClient.getInstance().getGoRestInterface().getLatestCommunityWineReviews(params.wineId, VintageUtils.parseYear(vintage), 0, 5).execute();
                    if(latest.isSuccessful())
                        ReviewRepository.replaceLatestReviews(params.wineId, (List) latest.body(), CoreApplication.getCurrentUserId());
                } catch (IOException e) {
                    Log.e("o2", "IOException: " + e);
                }

                // Runs after both fetches, still on the background thread.
                loadFriendImages(params.wineId);

                // The UI update is posted only after all the work above has finished.
                activity.runOnUiThread(new WineReviewsLoader(this, holder));
            }
        }).start();
    }

    public final void loadFriendImages(long wineId) {
        List<User> users = ReviewRepository.getFollowingUsers(wineId, 5);

        for(User user : users) {
            // Users without a small square wine image are skipped.
            if(user.getWineImage() == null || user.getWineImage().getVariation_small_square() == null) continue;

            Uri variation = user.getWineImage().getVariation_small_square();
            String message = "addFriendImage: " + variation;

            // Preload the friend's image
            Picasso.get()
                    .load(variation)
                    .fetch(null);
        }
    }

    /**
     * Passes the new user vintage to all three review sections. The constructor calls this too.
     */
    public void setVintage(UserVintage uv) {
        this.currentVintage = uv;
        helpfulSection.setUserVintage(uv);
        recentSection.setUserVintage(uv);
        friendsSection.setUserVintage(uv);
    }
}
