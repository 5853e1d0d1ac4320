/*
 * Supplies a market band of vintages picked from the user's own wine style ratings, shown as a
 * horizontal row under a fixed title. load queries the local user wine style table for up to five
 * well rated styles and passes their ids to a WineExploreTask with default price bounds. It then
 * drops vintages already in the cart and builds the shared wineAdapter before reporting to the
 * stored LoadListener. onCreateViewHolder attaches that adapter and a paging listener to each new
 * row, and onBindViewHolder sets the header and a TopPicksScrollListener that updates the public
 * scrollState. A user with no qualifying styles gets notifyError without any explore query.
 */
package j.v.b.f.cart.upselling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.android.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import ui.sections.BaseContext;
import app.account.helpers.TrackingSource;
import app.callbacks.VintageListAdapter;
import app.db.WineDatabaseHelper;
import app.jobs.WineExploreTask;
import app.helpers.CommonHelpers;
import app.cart.fragments.LoadListener;
import app.market.bands.BestOfSection;
import app.market.bands.MarketBandAdapter;
import app.explore.results.BandVintageAdapter;
import app.tracking.EventTracker;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TopPicksBand extends MarketBandAdapter
{
    /**
     * Counter of consecutive idle stops at the row's last item, 0 to 2, shared with
     * TopPicksScrollListener.
     */
    public int scrollState = 0;
    public final long wineId;
    public EventTracker.AnalyticsEvent analyticsSource;
    public TrackingSource filter;

    public TopPicksBand(BaseContext baseContext, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager, long wineId, EventTracker.AnalyticsEvent analyticsSource, TrackingSource filter)
    {
        super(baseContext);

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.wineId = wineId;
        this.analyticsSource = analyticsSource;
        this.filter = filter;

    }

    /**
     * Static accessor used by TopPicksScrollListener to reach wineAdapter.
     */
    public static VintageListAdapter getAdapter(TopPicksBand band)
    {
        return band.wineAdapter;
    }

    @Override
    public VintageListAdapter createAdapter()
    {
        return new BandVintageAdapter(activity, fragmentManager, filter, analyticsSource);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_similar_wines, parent, false);

        // Unlike OnSaleBand, the nested row's settings, paging listener and price prefetch are
        // applied once when the holder is created, not on each bind.
        TopPicksHolder holder = new TopPicksHolder(view);
        holder.recycler.setAdapter(wineAdapter);
        holder.recycler.setNestedScrollingEnabled(false);
        holder.recycler.setHasFixedSize(true);
        addPagingListener(holder.recycler, null);

        // Prefetch runs only if a load has already built wineAdapter.
        if(wineAdapter != null)
            prefetchPrices(0, 3, null);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TopPicksHolder topPicksHolder = (TopPicksHolder)holder;
        topPicksHolder.title.setText(activity.getString(R.string.top_picks_for_you));
        topPicksHolder.thumbnail.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_badge_yourstyle_36dp));
        topPicksHolder.ratedImage.setVisibility(View.GONE);
        // A reused holder still carries its earlier listener, so it is removed before the new one
        // is added; otherwise each bind would stack another listener.
        if(topPicksHolder.scrollListener != null)
            topPicksHolder.recycler.removeOnScrollListener(topPicksHolder.scrollListener);
        topPicksHolder.scrollListener = new TopPicksScrollListener(this, topPicksHolder);
        topPicksHolder.recycler.addOnScrollListener(topPicksHolder.scrollListener);

        try
        {
            loadReviews(wineAdapter, wineAdapter.getVintages());
        }
        catch (Exception e)
        {
        }
    }


    @Override
    public void load(LoadListener listener)
    {
        canceled = false;
        this.callback = listener;

        WineExploreTask wineExploreTask = new WineExploreTask(null, null, null, null);
        wineExploreTask.setFocusId(wineId);
        wineExploreTask.setPaging(0, 50, 3);

        // Get info for the user from db.
        QueryBuilder queryBuilder = WineDatabaseHelper.getUserWineStyleDao().queryBuilder();
        // Rows must match the user condition from propertyCondition on User_id and have a style id
        // that is set and not 0, at least 3 ratings and an average of at least 3.8; a style rated
        // 4 times at 3.9 qualifies, one rated 2 times at 4.5 does not.
        queryBuilder.where(CommonHelpers.propertyCondition(UserWineStyleDao.Properties.User_id),
                new WhereCondition[] {UserWineStyleDao.Properties.Style_id.notEq(0),
                        UserWineStyleDao.Properties.Style_id.isNotNull(),
                        UserWineStyleDao.Properties.Ratings_count.ge(3),
                        UserWineStyleDao.Properties.Ratings_average.ge(3.8f)});
        // At most 5 rows are read, so the id list below holds 1 to 5 ids once the empty case is
        // excluded.
        queryBuilder.limit(5);
        List userWineStyles = queryBuilder.list();

        if(!userWineStyles.isEmpty())
        {
            List<Long> regions = new ArrayList<>();
            // The raw List is cast per element, and each row's style id is collected into the list
            // handed to setRegionIds.
            for(UserWineStyle userWineStyle : (List<UserWineStyle>) userWineStyles)
                regions.add(userWineStyle.getStyle_id());


            wineExploreTask.setRegionIds(regions);

            // Price defaults are applied only when BestOfSection returns a range; otherwise the
            // query runs without them.
            final PriceRange priceRange = BestOfSection.buildPriceRange();
            if(priceRange != null)
                wineExploreTask.applyPriceDefaults(priceRange);

            try
            {
                // onRun completes before getVintages is read; an IOException from it ends in
                // notifyError.
                wineExploreTask.onRun();

                List<Vintage> vintages = wineExploreTask.getVintages();
                // Cart vintages are removed before the emptiness test, so a result made only of
                // cart items is reported as an error.
                filterOutCartVintages(vintages);

                if(vintages != null && !vintages.isEmpty())
                {
                    // Unlike OnSaleBand, isSorted is not set here.
                    setupAdapter(vintages, activity, fragmentManager, analyticsSource, filter);
                    wineAdapter.bandType = "Top picks for you";
                    wineAdapter.focusId = wineId;
                    wineAdapter.showReviews = true;
                    wineAdapter.showPrices = true;
                    wineAdapter.priceTier = wineExploreTask.getExploreStats();

                    // The band is tracked as shown, with its type and the adapter's title, before
                    // success is signalled.
                    CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND,
                                                                     "Band type","Top picks for you",
                                                                     "Layout", getTitle(wineAdapter));

                    notifySuccess();
                }
                else
                {
                    notifyError();
                }
            }
            catch (IOException e)
            {
                notifyError();
            }
        }
        else
        {
            // No qualifying wine styles means no explore query is run.
            notifyError();
        }
    }

    public static class TopPicksHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public TextView title;
        public RecyclerView recycler;
        public ImageView ratedImage;
        public RecyclerView.OnScrollListener scrollListener;

        public TopPicksHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail_image);
            title = (TextView)itemView.findViewById(R.id.similar_wine_title);
            recycler = (RecyclerView)itemView.findViewById(R.id.similar_wines);
            ratedImage = (ImageView) itemView.findViewById(com.soltator.android.views.R.id.market_rated_image);
        }
    }
}
