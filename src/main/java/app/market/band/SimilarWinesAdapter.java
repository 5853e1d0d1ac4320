/*
 * Band showing wines similar to the user's most recent label scan. handleError queries the local
 * database for the latest qualifying scan and stores it in userVintage. It then runs a
 * similar-vintages job and fetches reviews before passing the vintages to the LoadCallback as
 * SimilarWinesData. onCreateViewHolder builds a nested list backed by a PerfectBottleAdapter and
 * shows the scanned wine's thumbnail if userVintage is already set. onBindViewHolder refills that
 * nested adapter. scrollState is shared by every holder this adapter creates.
 */
package app.market.band;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.LabelScanDao;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.android.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;
import app.explore.results.PerfectBottleAdapter;
import app.market.bands.VintageListAdapter;
import app.tracking.EventTracker;
import app.ui.scroll.ImageUtils;

import app.helpers.CommonHelpers;

import app.db.WineDatabaseHelper;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;
import app.jobs.ExploreSimilarVintagesJob;
import app.review.repository.ReviewRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SimilarWinesAdapter extends VintageListAdapter<SimilarWinesAdapter.SimilarWinesData, SimilarWinesAdapter.SimilarWinesViewHolder> {
    /**
     * Set by handleError and read when holders are created, by the thumbnail click and by subclass
     * header text.
     */
    public UserVintage userVintage;
    /**
     * End-of-list counter: 0 means not at the end, 1 means one idle stop at the end posted false,
     * and 2 means a second stop posted true.
     */
    public int scrollState = 0;
    public final FragmentActivity activity;

    public SimilarWinesAdapter(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
        this.activity = activity;
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.SIMILAR_WINES_FOR_THE_LAST_WINE_SCANNED;
    }

    @Override
    public String getBandName() {
        return "Similar wines to last scanned";
    }

    /**
     * Overridden by subclasses; evaluated once per holder, at creation.
     */
    public String getHeaderText() {
        return activity.getString(R.string.similar_to_the_last_one_you_scanned);
    }

    @Override
    public SimilarWinesViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false so that the RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_similar_wines, parent, false);
        final SimilarWinesViewHolder holder = new SimilarWinesViewHolder(itemView);

        final PerfectBottleAdapter perfectBottleAdapter = new PerfectBottleAdapter(activity,
                EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED,
                false, activity.getSupportFragmentManager());
        perfectBottleAdapter.compact = true;
        holder.similarWinesList.setAdapter(perfectBottleAdapter);
        // The header is fixed at creation time, so it reflects userVintage as it was when the
        // holder was built.
        holder.titleText.setText(getHeaderText());

        // The thumbnail and its click are set up only if handleError has already stored a user
        // vintage. A holder created before that shows neither.
        if (userVintage != null) {
            Uri imageUri = VintageUtils.getScreenImageUri(userVintage.getLabelScan().getWineImage());
            if (imageUri != null) {
                // Loads with a placeholder, fits the image to the view's measured bounds and
                // rounds the corners. No completion callback is given.
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(imageUri);
                request.placeholder(R.drawable.thumbnail_placeholder);
                request.fit();
                request.transform(ImageUtils.roundedCorners);
                request.into(holder.thumbnailImage, null);
            }
            // On click, AddToCartHelper starts with the user vintage current at click time and the
            // thumbnail as its shared view.
            holder.thumbnailImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddToCartHelper helper = new AddToCartHelper(activity);
                    helper.setUserVintage(userVintage);
                    helper.sharedView = holder.thumbnailImage;
                    helper.trackingSource = TrackingSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED;
                    helper.start();
                }
            });
        }
        // Nested scrolling is disabled and the size is marked fixed, since the inner list's
        // dimensions do not depend on its contents.
        holder.similarWinesList.setNestedScrollingEnabled(false);
        holder.similarWinesList.setHasFixedSize(true);
        holder.similarWinesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // counts idle stops at the end of the list: the first posts false, the second true
                    if (((LinearLayoutManager) holder.similarWinesList.getLayoutManager()).findLastVisibleItemPosition() == perfectBottleAdapter.getItemCount() - 1) {
                        SimilarWinesAdapter.getTag();
                        // Because scrollState lives on the adapter, an end-of-list stop in one
                        // holder's list counts toward the state seen by every other holder.
                        if (scrollState == 0) {
                            CommonHelpers.postScrollState(false, EventBus.getDefault());
                            scrollState = 1;
                        } else if (scrollState == 1) {
                            CommonHelpers.postScrollState(true, EventBus.getDefault());
                            scrollState = 2;
                        }
                    } else {
                        SimilarWinesAdapter.getTag();
                        scrollState = 0;
                    }
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SimilarWinesViewHolder holder, int position) {
        final SimilarWinesData value = getItem(position);
        final PerfectBottleAdapter perfectBottleAdapter = (PerfectBottleAdapter) holder.similarWinesList.getAdapter();
        // The nested adapter set in onCreateViewHolder is cleared before the bound vintages are
        // added, so rebinding does not append to the old list.
        if (perfectBottleAdapter != null) {
            perfectBottleAdapter.clear();
            perfectBottleAdapter.addVintages(value.vintages);
        }
        // Records that the band was shown, tagged with its layout name.
        trackBandShown(position, "Layout", "Perfect Bottles");
    }

    @Override
    public synchronized void handleError(LoadCallback cb) throws IOException {
        QueryBuilder<UserVintage> userVintageQueryBuilder = WineDatabaseHelper.getUserVintageDao()
                .queryBuilder();
        // The join keeps only user vintages linked to a label scan row that has an id.
        userVintageQueryBuilder.join(UserVintageDao.Properties.Local_label_id, LabelScan.class)
                .where(LabelScanDao.Properties.Id.isNotNull());
        // Further filters: the current user's entries created in the last 15 days, i.e. at or
        // after now minus 1,296,000,000 ms, with no review id.
        userVintageQueryBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getCurrentUserId()),
                UserVintageDao.Properties.Created_at.ge(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(15L)),
                UserVintageDao.Properties.Review_id.isNull());
        // Newest by id first, limited to one row, so unique() yields that row or null.
        userVintageQueryBuilder.orderDesc(UserVintageDao.Properties.Id);
        userVintageQueryBuilder.limit(1);
        userVintage = userVintageQueryBuilder.unique();

        // A local review attached to the entry also disqualifies it, in addition to the review-id
        // filter in the query.
        if (userVintage != null && userVintage.getVintage_id() != null && userVintage.getLocal_review() == null) {
            // The job runs synchronously on the calling thread via onRun, for the vintage's id.
            ExploreSimilarVintagesJob similarJob = new ExploreSimilarVintagesJob(userVintage.getVintage_id(), 50, true);
            try {
                similarJob.onRun();
            } catch (IOException e) {
                // ignored: whatever the job collected is read below
            }
            List<Vintage> similarVintages = similarJob.getSimilarVintages();
            if (!similarVintages.isEmpty()) {
                // Reviews for the similar vintages are fetched synchronously before the callback
                // receives them. An empty result or no qualifying scan ends in cb.onError.
                ReviewRepository.fetchReviewsForVintagesSync(similarVintages);
                cb.execute(new SimilarWinesData(similarVintages));
                return;
            }
        }
        cb.onError();
    }

    public static String getTag() {
        return "f1";
    }

    public static class SimilarWinesViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnailImage;
        public TextView titleText;
        public RecyclerView similarWinesList;
        public ImageView ratedImage;

        public SimilarWinesViewHolder(View itemView) {
            super(itemView);
            thumbnailImage = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            titleText = (TextView) itemView.findViewById(R.id.similar_wine_title);
            similarWinesList = (RecyclerView) itemView.findViewById(R.id.similar_wines);
            ratedImage = (ImageView) itemView.findViewById(com.soltator.android.views.R.id.market_rated_image);
        }
    }

    /**
     * The constructor sets only vintages, so userVintages and ratingsByVintage stay null unless
     * assigned later.
     */
    public static class SimilarWinesData {

        public List<Vintage> vintages;
        public List<UserVintage> userVintages;
        public LinkedHashMap<Long, Float> ratingsByVintage;

        public SimilarWinesData(List<Vintage> vintages) {
            this.vintages = vintages;
        }
    }
}
