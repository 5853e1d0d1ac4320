/*
 * Band of vintage cards whose tap logs an analytics event and opens the add-to-cart flow with a
 * discount flag. Binding mirrors BandVintageAdapter: base bind, then refreshItem when a vintage
 * exists. The click listener reads the vintage at tap time and logs "Open wine" for
 * PROFILE_BAND_ACTION, otherwise "Open vintage". It then decides whether the vintage counts as
 * discounted before starting AddToCartHelper. VintagePriceAdapter extends this class for price
 * display.
 */
package app.explore.results;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.PriceAvailability;
import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.CoreApplication;

import androidx.fragment.app.FragmentManager;

import app.callbacks.SimilarWineAdapter;
import app.callbacks.WineItemViewHolder;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.tracking.EventTracker;

import java.util.ArrayList;

public class VintageAdapter extends SimilarWineAdapter {
    /**
     * Public and not final, so callers can change the event, source or band position after
     * construction.
     */
    public EventTracker.AnalyticsEvent bandActionType;
    public TrackingSource bandSource;
    public int bandPosition;

    public VintageAdapter(FragmentActivity context, String bandType, EventTracker.AnalyticsEvent bandActionType, TrackingSource bandSource, FragmentManager supportFragmentManager) {
        super(new ArrayList<Vintage>(), bandSource, supportFragmentManager, true);
        this.context = context;
        // bandType is inherited; it is logged on taps and compared with the price-agent label
        // below.
        this.bandType = bandType;
        this.bandActionType = bandActionType;
        this.bandSource = bandSource;
    }

    @Override
    public void onBindViewHolder(WineItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Vintage vintage = getItem(position);
        // Rows without a vintage keep only the base layout.
        if(vintage==null){
            return;
        }else{
            refreshItem(holder,vintage);
        }
    }

    @Override
    public WineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final WineItemViewHolder holder =  super.onCreateViewHolder(parent,viewType);

        // The vintage is looked up on click, as the holder has no position yet when it is created
        holder.itemView.setOnClickListener((view) -> {
            final Vintage vintage =  getItem(holder.getAdapterPosition());
            if (vintage == null) {
                return;
            }

            // Only market sources, as judged by TrackingSource.isMarket, or PROFILE can mark a tap
            // as a discount.
            boolean isDiscount = false;

            CoreApplication.instance.trackEvent(bandActionType, "Band type", bandType, "Action", "Open " + (EventTracker.AnalyticsEvent.PROFILE_BAND_ACTION == bandActionType ? "wine" : "vintage"), "Position in band", holder.getAdapterPosition(),
                    "Position of the band", bandPosition, "Layout", "Labels");
            if (TrackingSource.isMarket(bandSource) || TrackingSource.PROFILE.equals(bandSource)) {
                PriceAvailability priceAvailability = vintage.getPriceAvailability();
                // A market price with discounted_from 20 marks a discount, while 0 does not unless
                // the band is the price-agent band; either way priceAvailability must be non-null.
                if (priceAvailability != null && ((priceAvailability.getMarketPrice() != null && priceAvailability.getMarketPrice().getDiscounted_from() > 0) ||
                        "Found by Soltator price agent".equals(bandType))) {
                    isDiscount = true;
                }
            }

            AddToCartHelper addToCartHelper = new AddToCartHelper(context);
            addToCartHelper.bottleImage = holder.wineImage;
            addToCartHelper.setVintageId(vintage.getId());
            // Set to the viewType captured when the holder was created, not the row's adapter
            // position.
            addToCartHelper.position = viewType;
            addToCartHelper.isDiscount = isDiscount;
            addToCartHelper.trackingSource = bandSource;
            addToCartHelper.start();
        });

        return holder;
    }
}
