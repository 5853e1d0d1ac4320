/*
 * Supplies one market band showing a horizontal row of rated vintages for the wine in wineId,
 * fetched synchronously in load. load runs a WineExploreTask and drops vintages already in the
 * cart. It then builds the shared wineAdapter through setupAdapter and reports success or error to
 * the LoadListener stored in callback. onCreateViewHolder gives each inflated row whatever
 * wineAdapter holds at that moment, and onBindViewHolder fills the header and attaches an
 * OnSaleScrollListener that reads and writes the public scrollState.
 */
package j.v.b.f.cart.upselling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import ui.sections.BaseContext;
import app.account.helpers.TrackingSource;
import app.callbacks.VintageListAdapter;
import app.jobs.WineExploreTask;
import app.cart.fragments.LoadListener;
import app.market.bands.MarketBandAdapter;
import app.explore.results.BandVintageAdapter;
import app.tracking.EventTracker;

import java.io.IOException;
import java.util.List;

public class OnSaleBand extends MarketBandAdapter
{
    /**
     * Counter shared with OnSaleScrollListener: 0 before any idle stop at the last item, 1 after
     * the first, 2 after the second; an idle stop anywhere else sets it back to 0.
     */
    public int scrollState = 0;

    /**
     * Focus wine for the explore query, also copied into wineAdapter.focusId after a successful
     * load.
     */
    public final long wineId;
    public EventTracker.AnalyticsEvent analyticsSource;
    public TrackingSource filter;

    /**
     * activity and fragmentManager go into inherited fields that createAdapter, onBindViewHolder
     * and load read, so they must be non-null before a bind or load.
     */
    public OnSaleBand(BaseContext baseContext, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager, long wineId, EventTracker.AnalyticsEvent analyticsSource, TrackingSource filter)
    {
        super(baseContext);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.wineId = wineId;
        this.analyticsSource = analyticsSource;
        this.filter = filter;
    }

    /**
     * Static accessor the scroll listener uses to test whether a load has built wineAdapter yet.
     */
    public static VintageListAdapter getAdapter(OnSaleBand band)
    {
        return band.wineAdapter;
    }

    @Override
    public VintageListAdapter createAdapter()
    {
        // Each call returns a new adapter carrying this band's tracking source and analytics
        // event.
        return new BandVintageAdapter(activity, fragmentManager, filter, analyticsSource);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_similar_wines, parent, false);

        OnSaleHolder holder = new OnSaleHolder(view);
        // The single wineAdapter field is shared by every holder this band creates, so rows
        // created before load has run setupAdapter get whatever it held then.
        holder.recycler.setAdapter(wineAdapter);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        OnSaleHolder onSaleHolder = (OnSaleHolder)holder;
        onSaleHolder.title.setText(activity.getString(R.string.on_sale_right_now));
        onSaleHolder.thumbnail.setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(activity, R.drawable.ic_badge_priceagent_36dp));
        onSaleHolder.ratedImage.setVisibility(View.GONE);
        // Nested scrolling off leaves vertical gestures to the outer list, and fixed size lets the
        // row skip relayout when its items change.
        onSaleHolder.recycler.setNestedScrollingEnabled(false);
        onSaleHolder.recycler.setHasFixedSize(true);
        // Each bind replaces the listener this holder added on an earlier bind.
        if(onSaleHolder.scrollListener != null)
            onSaleHolder.recycler.removeOnScrollListener(onSaleHolder.scrollListener);
        onSaleHolder.scrollListener = new OnSaleScrollListener(this, onSaleHolder);
        onSaleHolder.recycler.addOnScrollListener(onSaleHolder.scrollListener);
        addPagingListener(onSaleHolder.recycler, null);

        // Prices are prefetched, with arguments 0 and 3, only once a load has set up wineAdapter.
        if(wineAdapter != null)
            prefetchPrices(0, 3, null);
    }

    @Override
    public void load(LoadListener listener)
    {
        // canceled is cleared and the listener stored first, so notifySuccess or notifyError can
        // report back to this caller.
        canceled = false;
        this.callback = listener;

        WineExploreTask wineExploreTask = new WineExploreTask(null, null, null, null);
        wineExploreTask.setFocusId(wineId);
        // Paging arguments 0, 50, 3, the same as TopPicksBand; WineTypeBand changes only the last.
        wineExploreTask.setPaging(0, 50, 3);
        wineExploreTask.setOnlyRated(true);

        // Price filtering is off here, so unlike TopPicksBand and WineTypeBand no price defaults
        // apply to this query.
        wineExploreTask.setUsePriceRange(false);

        try
        {
            // onRun completes before getVintages is read, so load blocks its thread; an
            // IOException from it ends in notifyError.
            wineExploreTask.onRun();

            List<Vintage> vintages = wineExploreTask.getVintages();
            // Cart vintages are removed before the emptiness test, so a result made only of cart
            // items is reported as an error.
            filterOutCartVintages(vintages);

            if(vintages != null && !vintages.isEmpty())
            {
                // setupAdapter builds wineAdapter; the flags set next shape how each vintage is
                // shown and how the band is tracked.
                setupAdapter(vintages, activity, fragmentManager, analyticsSource, filter);
                wineAdapter.bandType = "On sale right now";
                wineAdapter.isSorted = true;
                wineAdapter.showReviews = true;
                wineAdapter.showPrices = true;
                wineAdapter.focusId = wineId;
                wineAdapter.priceTier = wineExploreTask.getExploreStats();

                // The band is tracked as shown, with its type and the title getTitle reads from
                // the adapter, before success is signalled.
                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND,
                        "Band type", "On sale right now",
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

    public static class OnSaleHolder extends RecyclerView.ViewHolder
    {
        public ImageView thumbnail;
        public TextView title;
        public RecyclerView recycler;
        public ImageView ratedImage;
        public RecyclerView.OnScrollListener scrollListener;

        public OnSaleHolder(View itemView)
        {
            super(itemView);

            thumbnail = (ImageView)itemView.findViewById(R.id.thumbnail_image);
            title = (TextView)itemView.findViewById(R.id.similar_wine_title);
            recycler = (RecyclerView)itemView.findViewById(R.id.similar_wines);
            ratedImage = (ImageView) itemView.findViewById(com.soltator.android.views.R.id.market_rated_image);

        }
    }
}
