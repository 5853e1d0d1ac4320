/*
 * Shows a band of editorial top lists, each row with a title, description, image and a horizontal
 * list of wines. handleError fetches the "editorial" top lists synchronously and passes them,
 * wrapped in TopListsData, to the load callback. onBindViewHolder then fills the row for each band
 * position. A row's wines come from the static topListCache when it has that list's id; otherwise
 * an asynchronous getTopList request is enqueued with EditorialTopListCallback. Saved wine-list
 * positions in scrollPositions are restored after binding, and touch fields shared by every row
 * tell taps apart from horizontal drags.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.soltator.restmanager.jsonModels.TopListItem;
import com.android.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.api.ApiClient;
import app.account.helpers.VintageUtils;
import app.account.helpers.TrackingSource;
import app.orders.MarketSettingsManager;
import app.cart.fragments.LoadCallback;
import app.review.repository.ReviewRepository;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.explore.results.PerfectBottleAdapter;
import app.cart.fragments.ReadMoreDialog;
import app.tracking.EventTracker.AnalyticsEvent;
import app.market.bands.VintageListAdapter;
import com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class EditorialTopListsAdapter extends VintageListAdapter {
    /**
     * Static, so one cache serves every instance of this adapter. It is keyed by top list id,
     * holds strong references to at most 500 entries, and keeps each entry for one day (86,400,000
     * ms).
     */
    public static org.greenrobot.essentials.ObjectCache<Long, List<TopListItem>> topListCache = new org.greenrobot.essentials.ObjectCache<>(org.greenrobot.essentials.ObjectCache.ReferenceType.STRONG, 500, TimeUnit.DAYS.toMillis(1));
    public FragmentActivity activity;
    /**
     * Maps a band position to the wine-list position that onBindViewHolder scrolls back to; a
     * position with no entry is not scrolled.
     */
    public Map<Integer, Integer> scrollPositions = new HashMap();
    public int containerId = 0;
    /**
     * lastTouchX, touchSlop and dragged are shared by the touch listeners of all bound rows.
     * Positions come from MotionEvent.getX, so touchSlop is in pixels.
     */
    public int lastTouchX;
    public int touchSlop = 5;
    public boolean dragged;

    public static class TopListsData {
        public final List<TopListBackend> topLists;
        /**
         * handleError sizes this array to the number of top lists it received.
         */
        public final ReadMoreDialog[] pricesArray;

        public TopListsData(List<TopListBackend> topLists, ReadMoreDialog[] pricesArray) {
            this.topLists = topLists;
            this.pricesArray = pricesArray;
        }
    }

    public static class TopListViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout descriptionGroup;
        public ImageView image;
        public Button readMoreButton;
        public TextView description;
        public TextView title;
        public RecyclerView winesList;
        /**
         * Kept on the holder so that the next bind of a recycled view can remove this listener
         * before adding a new one.
         */
        public RecyclerView.OnScrollListener scrollListener;

        public TopListViewHolder(View v) {
            super(v);
            this.descriptionGroup = (LinearLayout) v.findViewById(R.id.description_group);
            this.title = (TextView) v.findViewById(R.id.title);
            this.description = (TextView) v.findViewById(R.id.description);
            this.image = (ImageView) v.findViewById(R.id.image);
            this.readMoreButton = (Button) v.findViewById(R.id.read_more);
            this.winesList = (RecyclerView) v.findViewById(R.id.wines);
        }
    }

    public EditorialTopListsAdapter(EnumMapBindAdapter params, FragmentActivity activity) {
        super(params);
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TopListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_editorial_top_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        final TopListViewHolder holder = (TopListViewHolder) viewHolder;
        // Every item is expected to be a TopListsData. The band position is also used as the index
        // into its topLists, so position 2 shows the third top list. An empty list leaves the row
        // unbound.
        TopListsData topListData = (TopListsData) getItem(pos);
        if (!topListData.topLists.isEmpty()) {
            final TopListBackend tl = topListData.topLists.get(pos);
            trackBandShown(pos, "Name", tl.getName());
            holder.title.setText(tl.getName());
            holder.description.setText(tl.getDescription());
            // The image is loaded only when an adaptive variation URI exists. fit() scales it to
            // the ImageView's size.
            if (VintageUtils.getAdaptiveVariationUri(tl.image.variations) != null) {
                com.squareup.picasso.RequestCreator request = com.squareup.picasso.Picasso.get().load(VintageUtils.getAdaptiveVariationUri(tl.image.variations));
                request.fit();
                request.into(holder.image, null);
            }
            // A tap on the wines list that is not a horizontal drag and lands within the
            // read-more button's width is forwarded to that button.
            holder.winesList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Trace: down at x=100 stores 100; move to x=103 differs by 3, which is not
                    // more than 5, so no drag; up at x=103 with a 200-pixel-wide button gives 103
                    // < 200, so the click is performed.
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            EditorialTopListsAdapter.this.lastTouchX = (int) event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_POINTER_UP:
                            if (!EditorialTopListsAdapter.this.dragged && event.getX() < holder.readMoreButton.getWidth()) {
                                holder.readMoreButton.performClick();
                            }
                            // Reset on every up, so a drag affects only the gesture it happened
                            // in.
                            EditorialTopListsAdapter.this.dragged = false;
                            break;
                        case MotionEvent.ACTION_MOVE:
                        case MotionEvent.ACTION_OUTSIDE:
                            if (Math.abs(EditorialTopListsAdapter.this.lastTouchX - ((int) event.getX())) > EditorialTopListsAdapter.this.touchSlop) {
                                EditorialTopListsAdapter.this.dragged = true;
                            }
                            EditorialTopListsAdapter.this.lastTouchX = (int) event.getX();
                            break;
                        case MotionEvent.ACTION_POINTER_DOWN:
                            EditorialTopListsAdapter.this.lastTouchX = (int) event.getX();
                            break;
                    }
                    // Returning false leaves the event to the RecyclerView, so it still scrolls.
                    return false;
                }
            });
            // The listener receives this adapter, the top list, its position and the whole
            // TopListsData.
            holder.readMoreButton.setOnClickListener(new ReadMoreClickListener(this, tl, pos, topListData));
            // A new scroll listener is added on each bind; the one from the previous bind is
            // removed from the reused view first.
            if (holder.scrollListener != null) {
                holder.winesList.removeOnScrollListener(holder.scrollListener);
            }
            holder.scrollListener = new BandScrollListener(this, holder, pos);
            holder.winesList.addOnScrollListener(holder.scrollListener);
            // On a cache hit, the vintages are taken from the cached items and a new
            // PerfectBottleAdapter is built for each bind. A null or empty cached list gives an
            // empty wines list. Reviews are requested for that adapter.
            if (topListCache.containsKey(tl.getId())) {
                List<TopListItem> toplistItems = topListCache.get(tl.getId());
                List<Vintage> vl = new ArrayList();
                if (!(toplistItems == null || toplistItems.isEmpty())) {
                    for (TopListItem toplistItem : toplistItems) {
                        vl.add(toplistItem.getVintage());
                    }
                }
                PerfectBottleAdapter perfectBottleAdapter = new PerfectBottleAdapter(this.activity, AnalyticsEvent.MARKET_ACTION_BAND, TrackingSource.MARKET_EDITORIAL, false, this.activity.getSupportFragmentManager());
                perfectBottleAdapter.hideMissingPrice = MarketSettingsManager.hasDealsWithoutVc();
                ReviewRepository.fetchReviewsForVintages(perfectBottleAdapter, vl);
                holder.winesList.setAdapter(perfectBottleAdapter);
            } else {
                // On a cache miss, the request runs asynchronously, and EditorialTopListCallback
                // receives the holder to fill once the list arrives.
                ApiClient.getInstance().getGoRestInterface().getTopList(tl.getId().toString()).enqueue(new EditorialTopListCallback(this, holder));
            }
            // Restored after the adapter is set, so the layout manager scrolls the list that is
            // now shown.
            Integer pos1 = this.scrollPositions.get(pos);
            if (pos1 != null) {
                holder.winesList.getLayoutManager().scrollToPosition(pos1.intValue());
            }
        }
    }

    @Override
    public BandType getBandType() {
        return BandType.EDITORIAL_TOP_LISTS;
    }

    @Override
    public String getBandName() {
        return "Editorial";
    }

    @Override
    public synchronized void handleError(LoadCallback callback) throws IOException {
        retrofit2.Response response = ApiClient.getInstance().getGoRestInterface().getTopLists(CoreApplication.getCurrentUserId(), "editorial", ApiClient.getInstance().getPreferences().getString("pref_key_country", "us"), ApiClient.getInstance().getPreferences().getString("pref_key_state", null), false).execute();
        if (response.isSuccessful()) {
            List<TopListBackend> topLists = (List) response.body();
            ReadMoreDialog[] pricesArray = new ReadMoreDialog[topLists.size()];
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Number of toplists: ");
            stringBuilder.append(topLists.size());
            String message = stringBuilder.toString();
            if (topLists.size() > 0) {
                callback.execute(new TopListsData(topLists, pricesArray));
                return;
            } else {
                callback.onError();
                return;
            }
        }
        callback.onError();
    }

    public static String getTag() {
        return "j0";
    }
}
