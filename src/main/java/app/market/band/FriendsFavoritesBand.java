/*
 * Builds the market band that shows wines the current user's mutual friends rated highly, each
 * shown with one chosen friend review. Loading happens in handleError, which makes blocking
 * network calls. It reads the followed users and the rating activity of up to five mutual,
 * non-featured friends, keeps wines rated 4 or more and filters them by price availability. It
 * then stores them locally and passes a FavoritesData to the LoadCallback. Binding refills the
 * holder's PerfectBottleAdapter with those vintages and reviews. When the remote config flag is
 * off or too few wines remain, the callback's onError is called instead.
 */
package app.market.band;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.api.ApiClient;
import app.cart.fragments.LoadCallback;
import app.config.RemoteConfigKey;
import app.config.RemoteConfigManager;
import app.db.WineDatabaseHelper;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.VintageListAdapter;
import app.tracking.EventTracker;
import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.databasemanager.othermodels.ActivityVerb;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.android.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.android.soltator.restmanager.vivinomodels.ReviewBackend;
import com.android.vivino.restmanager.vivinomodels.UserBackend;
import com.android.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.android.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FriendsFavoritesBand extends VintageListAdapter {
    public final FragmentActivity activity;

    /**
     * Views of one band row; the thumbnail is set to the friends badge once, when the holder is
     * created.
     */
    public static class FriendsFavoritesHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final RecyclerView winesList;
        public final ImageView thumbnail;

        public FriendsFavoritesHolder(final View itemView, Activity activity) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            thumbnail.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_badge_friendslikethis_36dp));
            title = (TextView) itemView.findViewById(R.id.similar_wine_title);
            winesList = (RecyclerView) itemView.findViewById(R.id.similar_wines);
            ImageView ratedImage = (ImageView) itemView.findViewById(com.soltator.android.views.R.id.market_rated_image);
        }
    }

    /**
     * Load result handed from handleError to onBindViewHolder through the LoadCallback: the stored
     * vintages plus the single review chosen for each vintage id.
     */
    public static class FavoritesData {
        public final List<Vintage> vintages;
        public final androidx.collection.LongSparseArray<ReviewBackend> reviews;

        public FavoritesData(List<Vintage> vintages, androidx.collection.LongSparseArray<ReviewBackend> reviews) {
            this.vintages = vintages;
            this.reviews = reviews;
        }
    }

    public FriendsFavoritesBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FriendsFavoritesHolder viewHolder = (FriendsFavoritesHolder) holder;
        FavoritesData data = (FavoritesData) getItem(position);
        // The inner adapter is created in onCreateViewHolder. It is emptied and refilled on every
        // bind so that a recycled holder does not keep the previous row's wines.
        PerfectBottleAdapter vintageListAdapter = (PerfectBottleAdapter) viewHolder.winesList.getAdapter();
        if (vintageListAdapter != null) {
            vintageListAdapter.clear();
            vintageListAdapter.addVintages(data.vintages);
            vintageListAdapter.reviews = data.reviews;
            // Turns on review display so that the friend review attached to each vintage is shown
            // with the wine.
            vintageListAdapter.showReviews = true;
        }

        trackBandShown(position, "Layout", "Perfect Bottles");
    }

    @Override
    public BandType getBandType() {
        return BandType.FRIENDS_FAVORITES;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        FriendsFavoritesHolder holder = new FriendsFavoritesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_similar_wines, parent, false), activity);

        // Each holder gets its own adapter once; later binds only swap its contents.
        final PerfectBottleAdapter vintageListAdapter = new PerfectBottleAdapter(activity, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_FRIENDS_FAVOURITES, false, activity.getSupportFragmentManager());
        vintageListAdapter.bandType = "Friends Favourites";

        holder.winesList.setAdapter(vintageListAdapter);
        holder.title.setText(activity.getString(R.string.your_friends_favorites));

        holder.winesList.setNestedScrollingEnabled(false);
        holder.winesList.setHasFixedSize(true);

        return holder;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        if (RemoteConfigManager.getInstance().getLongValue(RemoteConfigKey.market_friends_favorites) == 1) {

            List<Long> vintagesId = new ArrayList<>();
            // Both maps are keyed by vintage id, so a wine rated by several friends is stored once
            // while all of its qualifying reviews are collected.
            androidx.collection.LongSparseArray<VintageBackend> vintages = new androidx.collection.LongSparseArray<>(10);
            androidx.collection.LongSparseArray<List<ReviewBackend>> reviews = new androidx.collection.LongSparseArray<>(10);

            // Requests the first page of up to 200 followed users.
            retrofit2.Response<List<UserBackend>> apiResponse = ApiClient.getInstance().getGoRestInterface().getFollowing(CoreApplication.getCurrentUserId(), 0, 200, true).execute();
            if (apiResponse != null && apiResponse.isSuccessful()) {
                List<UserBackend> users = apiResponse.body();
                if (users != null && !users.isEmpty()) {
                    // The counter rises only for mutual friends, so with the break below the loop
                    // stops after the fifth one, when the counter reaches 6.
                    int usersCount = 1;
                    // Collect highly rated wines from up to five mutual friends
                    for (UserBackend userBackend : users) {
                        // A friend qualifies only when not featured and when the follow goes both
                        // ways; featured or one-way users are skipped and not counted.
                        if (!userBackend.getIs_featured() && userBackend.relationship != null && userBackend.relationship.getIs_followed_by_me() && userBackend.relationship.getIs_following_me()) {
                            // Reads up to 50 rating activities for this friend; a failed or empty
                            // response simply moves on to the next user.
                            retrofit2.Response<List<ActivityItem>> activity = ApiClient.getInstance().getGoRestInterface().getRatingActivities(Long.toString(userBackend.getId()), 0, 50, null).execute();
                            if (activity != null && activity.isSuccessful()) {
                                final List<ActivityItem> activityItems = activity.body();
                                if (activityItems != null && !activityItems.isEmpty()) {
                                    for (ActivityItem activityItem : activityItems) {
                                        if (activityItem != null) {
                                            if (ActivityVerb.reviewed.equals(activityItem.verb) && (ActivityObjectType.user_vintage.equals(activityItem.object_type)) && (activityItem.getObject() instanceof UserVintageBackend)) {
                                                UserVintageBackend object = (UserVintageBackend) activityItem.getObject();
                                                // Only review activities on a user vintage count,
                                                // and only when the review rating is at least 4.0:
                                                // 4.0 passes and 3.9 does not.
                                                if (object.vintage != null && object.review != null && object.review.getRating() >= 4.0f) {
                                                    vintagesId.add(object.vintage.getId());
                                                    vintages.put(object.vintage.getId(), object.vintage);
                                                    if (reviews.get(object.vintage.getId()) == null)
                                                        reviews.put(object.vintage.getId(), new ArrayList<ReviewBackend>());
                                                    // The review is tagged with the friend and the
                                                    // activity it came from before it is added to that
                                                    // vintage's list.
                                                    object.review.user = userBackend;
                                                    object.review.activity = activityItem;
                                                    reviews.get(object.vintage.getId()).add(object.review);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            usersCount++;
                        }

                        if (usersCount > 5)
                            break;
                    }

                    // One batch price request covers every collected id.
                    final PriceAvailabilityResponse priceAvailabilityResponse = CheckoutPriceMapper.fetchPriceAvailabilities(vintagesId);

                    // Keep at most nine wines that have a price
                    // Every collected id is visited once, so ids absent from the price response,
                    // or all ids when the response is null or empty, are dropped.
                    List<Long> collectedIds = new ArrayList<>();
                    // The keys are copied out first because removing from the sparse array while
                    // walking it by index would shift later keys and skip entries. LongSparseArray
                    // keeps its keys in ascending order, so the nine kept wines are the lowest ids
                    // that have a price, not the first ones seen.
                    for (int i = 0; i < vintages.size(); i++) {
                        collectedIds.add(vintages.keyAt(i));
                    }
                    int vintageCount = 1;
                    for (Long vintageId : collectedIds) {
                        final PriceAvailabilityBackend priceBackend = (priceAvailabilityResponse != null && priceAvailabilityResponse.vintages != null) ? priceAvailabilityResponse.vintages.get(vintageId) : null;
                        // A wine is dropped once nine are kept, or when it has no price entry or a
                        // price amount of 0 or less; the reviews of a dropped wine go with it.
                        if (vintageCount >= 10 || priceBackend == null || !(CheckoutPriceMapper.getBackendPriceAmount(priceBackend) > 0)) {
                            vintages.remove(vintageId);
                            reviews.remove(vintageId);
                        } else {
                            vintageCount++;
                        }
                    }
                }
            }


            List<Vintage> newVintageList = new ArrayList<>();
            int count = vintages.size();

            // Each remaining backend vintage is saved and then reloaded from the DAO, so the band
            // holds stored Vintage entities.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    VintageBackend backend = vintages.get(vintages.keyAt(i));
                    VintageUtils.saveVintageBackend(backend);
                    newVintageList.add(WineDatabaseHelper.getVintageDao().load(backend.getId()));
                }
            }

            // The band needs at least four wines; three or fewer, including none, lead to onError.
            if (newVintageList.size() > 3) {

                androidx.collection.LongSparseArray<ReviewBackend> resultReviews = new androidx.collection.LongSparseArray<>(10);
                for (int i = 0; i < reviews.size(); i++) {
                    long vintageId = reviews.keyAt(i);
                    List<ReviewBackend> reviewBackendList = reviews.get(vintageId);
                    if (reviewBackendList != null && !reviewBackendList.isEmpty()) {
                        // Both picks start at the first review and are then compared against every
                        // review, the first one included.
                        ReviewBackend longestReview = reviewBackendList.get(0);
                        ReviewBackend bestReview = reviewBackendList.get(0);

                        for (ReviewBackend review : reviewBackendList) {
                            // A longer note replaces the current pick only when both notes are
                            // non-empty, so if the first review has no note it stays the longest
                            // pick.
                            if (!TextUtils.isEmpty(review.getNote()) && !TextUtils.isEmpty(longestReview.getNote()) && review.getNote().length() > longestReview.getNote().length()) {
                                longestReview = review;
                            }
                            if (review.getRating() > bestReview.getRating()) {
                                bestReview = review;
                            }
                        }
                        // Without a note, fall back to the best rated review
                        if (TextUtils.isEmpty(longestReview.getNote()) && !(longestReview.getRating() > bestReview.getRating())) {
                            // For example, the first review is rated 4 with no note and the second
                            // is rated 5 with a note. The longest pick stays the first, which is
                            // not rated above the best (5), so the best review, the second one, is
                            // shown.
                            resultReviews.put(vintageId, bestReview);
                        } else {
                            resultReviews.put(vintageId, longestReview);
                        }
                    }
                }
                loadCallback.execute(new FavoritesData(newVintageList, resultReviews));
            } else {
                loadCallback.onError();
            }
        } else {
            loadCallback.onError();
        }
    }

    @Override
    public String getBandName() {
        return "Friends Favourites";
    }
}
