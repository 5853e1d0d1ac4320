/*
 * Supplies a market band showing vintages of one wine type, red or white according to the title
 * resource it is given, under a randomly chosen landscape header image. The constructor draws that
 * image from a per-instance pool of five drawables. load runs a WineExploreTask with default price
 * bounds and, when the first result is empty, retries once with other paging and a price cap from
 * saved preferences. It hands the vintages to showVintages, which builds the shared wineAdapter on
 * the UI thread and then reports success to the stored LoadListener. Each bound row gets a
 * WineTypeScrollListener that updates the public scrollState.
 */
package j.v.b.f.cart.upselling;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.WineType;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.restmanager.vivinomodels.PriceRange;
import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import ui.sections.BaseContext;
import app.account.helpers.CheckoutPriceMapper;
import app.account.helpers.TrackingSource;
import app.callbacks.VintageListAdapter;
import app.jobs.WineExploreTask;
import app.cart.fragments.LoadListener;
import app.market.bands.BestOfSection;
import app.market.bands.MarketBandAdapter;
import app.explore.results.BandVintageAdapter;
import app.tracking.EventTracker;

import shared.prefs.PriceRangePreferences;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WineTypeBand extends MarketBandAdapter
{
    public final long wineId;
    public EventTracker.AnalyticsEvent analyticsSource;
    public TrackingSource filter;

    /**
     * Header image ids not yet drawn by this instance; filled by initImages.
     */
    public ArrayList<Integer> remainingImages = null;
    /**
     * Chosen once in the constructor and reused on every bind.
     */
    public final int imageResId;
    /**
     * Counter of consecutive idle stops at the row's last item, 0 to 2, shared with
     * WineTypeScrollListener.
     */
    public int scrollState = 0;
    public String bandTitle;
    /**
     * Also selects the wine type in getWineTypeIds; any title other than the two best_..._for_you
     * strings gives an empty type list.
     */
    public int titleResId;

    public WineTypeBand(BaseContext baseContext, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager, long wineId, int titleResId, EventTracker.AnalyticsEvent analyticsSource, TrackingSource filter)
    {
        super(baseContext);

        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.wineId = wineId;
        this.analyticsSource = analyticsSource;
        this.filter = filter;
        // remainingImages starts null, so this call creates it and fills it with five ids.
        initImages();

        // Pick a random header image.
        Random random = new Random();
        // On a fresh pool of five, index is 0 to 4.
        int index = random.nextInt(this.remainingImages.size());

        final int imageResId = remainingImages.get(index);
        remainingImages.remove(index);

        // When the pool is empty it is refilled without the image just chosen, so the next draw
        // cannot repeat it.
        if(remainingImages.isEmpty())
        {
            initImages();
            remainingImages.remove(Integer.valueOf(imageResId));
        }

        this.imageResId = imageResId;

        // The resolved text is kept for tracking in showVintages, while binding uses the resource
        // id.
        bandTitle = activity.getString(titleResId);
        this.titleResId = titleResId;

    }

    /**
     * Static accessor WineTypeScrollListener uses to check whether a load has built wineAdapter.
     */
    public static VintageListAdapter getAdapter(WineTypeBand band)
    {
        return band.wineAdapter;
    }

    public static FragmentActivity getActivity(WineTypeBand band)
    {
        return band.activity;
    }

    @Override
    public VintageListAdapter createAdapter()
    {
        return new BandVintageAdapter(activity, fragmentManager, filter, analyticsSource);
    }



    /**
     * A non-static inner class, so each holder keeps a reference to its band.
     */
    public class WineTypeHolder extends RecyclerView.ViewHolder
    {
        public ImageView image;
        public TextView heading;
        public TextView subHeading;
        public RecyclerView wines;
        /**
         * Stored on bind so a later bind of the same holder can remove it.
         */
        public RecyclerView.OnScrollListener scrollListener;

        public WineTypeHolder(View itemView)
        {
            super(itemView);
            image = (ImageView)itemView.findViewById(R.id.image);
            heading = (TextView)itemView.findViewById(R.id.heading);
            subHeading = (TextView)itemView.findViewById(R.id.sub_heading);
            wines = (RecyclerView)itemView.findViewById(R.id.wines);
        }
    }

    /**
     * Refills only an empty pool, so a call on a partly used pool changes nothing.
     */
    public final void initImages()
    {
        if(remainingImages == null)
            remainingImages = new ArrayList<>();

        if(remainingImages.isEmpty())
        {
            remainingImages.add(R.drawable.landscape_1);
            remainingImages.add(R.drawable.landscape_2);
            remainingImages.add(R.drawable.landscape_3);
            remainingImages.add(R.drawable.landscape_4);
            remainingImages.add(R.drawable.landscape_5);
        }
    }

    /**
     * Returns one WineType number for best_reds_for_you (RED) or best_whites_for_you (WHITE), and
     * an empty list for any other title.
     */
    public final List<Integer> getWineTypeIds()
    {
        List<Integer> wineTypes = new ArrayList<>();
        if (titleResId == R.string.best_reds_for_you)
        {
            wineTypes.add(WineType.RED.number());
        }
        else if (titleResId == R.string.best_whites_for_you)
        {
            wineTypes.add(WineType.WHITE.number());
        }

        return wineTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_wine_type_binder, parent, false);

        WineTypeHolder holder = new WineTypeHolder(view);
        // The shared wineAdapter, paging listener and price prefetch are set once per holder at
        // creation, not on each bind.
        holder.wines.setAdapter(wineAdapter);
        addPagingListener(holder.wines, null);

        if(wineAdapter != null)
            prefetchPrices(0, 3, null);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        WineTypeHolder wineTypeHolder = (WineTypeHolder)holder;
        wineTypeHolder.image.setImageResource(imageResId);
        wineTypeHolder.heading.setText(titleResId);
        wineTypeHolder.subHeading.setVisibility(View.GONE);
        // Each bind replaces the listener this holder added on an earlier bind.
        if(wineTypeHolder.scrollListener != null)
            wineTypeHolder.wines.removeOnScrollListener(wineTypeHolder.scrollListener);
        wineTypeHolder.scrollListener = new WineTypeScrollListener(this, wineTypeHolder);
        wineTypeHolder.wines.addOnScrollListener(wineTypeHolder.scrollListener);
    }

    @Override
    public void load(LoadListener listener) throws IOException
    {
        canceled = false;
        this.callback = listener;

        try
        {
            WineExploreTask wineExploreTask = new WineExploreTask(null, null, null, null);
            wineExploreTask.setFocusId(wineId);
            // The last paging argument is 5 on the first attempt and 0 on the retry.
            wineExploreTask.setPaging(0, 50, 5);
            wineExploreTask.setCountryIds(getWineTypeIds());

            final PriceRange priceRange = BestOfSection.buildPriceRange();
            if(priceRange != null)
                wineExploreTask.applyPriceDefaults(priceRange);

            // onRun completes before getVintages is read, which is why showVintages has to move
            // adapter work onto the UI thread.
            wineExploreTask.onRun();

            List<Vintage> vintages = wineExploreTask.getVintages();
            filterOutCartVintages(vintages);

            // Cart vintages are removed first; an empty remainder triggers the retry below rather
            // than an error.
            if(vintages != null && !vintages.isEmpty())
            {
                showVintages(vintages, wineExploreTask.getExploreStats());
            }
            else
            {
                // Retry with a fresh task, the last paging argument 0, and a price range from 0 up
                // to the saved maximum when preferences hold one; if this also yields nothing
                // after filtering, the band reports an error.
                wineExploreTask = new WineExploreTask(null, null, null, null);
                wineExploreTask.setFocusId(wineId);
                wineExploreTask.setPaging(0, 50, 0);
                wineExploreTask.setCountryIds(getWineTypeIds());
                PriceRange range = PriceRangePreferences.getPriceRange();
                if (range != null && range.price_range != null)
                    wineExploreTask.setPriceRange(0f, range.price_range.maximum);
                wineExploreTask.onRun();
                vintages = wineExploreTask.getVintages();
                filterOutCartVintages(vintages);
                if(vintages != null && !vintages.isEmpty())
                {
                    showVintages(vintages, wineExploreTask.getExploreStats());
                }
                else
                    notifyError();
            }
        }
        catch (IOException e)
        {
            // An IOException from either attempt ends in notifyError and is not rethrown, although
            // the signature allows it.
            notifyError();
        }
    }

    /**
     * Called on the loader's thread; adapter setup, tracking and notifySuccess run later on the UI
     * thread, so load can return before success is reported.
     */
    public final synchronized void showVintages(final List<Vintage> vintages, final CheckoutPriceMapper.ResultsInfo exploreStats)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public synchronized void run()
            {
                // The analytics event passed here is always MARKET_ACTION_BAND, while the
                // analyticsSource field is used only by createAdapter.
                setupAdapter(vintages, WineTypeBand.this.activity, fragmentManager, EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, filter);
                wineAdapter.focusId = wineId;
                wineAdapter.showPrices = true;
                wineAdapter.showReviews = true;
                wineAdapter.priceTier = exploreStats;

                CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MERCHANT_STOREFRONT_SHOW_BAND,
                        "Band type", bandTitle,
                        "Layout", getTitle(wineAdapter));
                notifySuccess();
            }
        });


    }

}
