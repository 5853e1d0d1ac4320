/*
 * On click, logs an analytics event for an online merchant on a background thread. It opens the
 * retailer link at once, so opening the page does not wait for the database reads behind the
 * tracking.
 */
package app.ui.viewholders;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.android.vivino.jsonModels.CheckoutPrice;
import com.android.vivino.restmanager.vivinomodels.MerchantBackend;

import app.db.WineDatabaseHelper;
import app.tracking.EventTracker;

import java.util.List;

public class MerchantClickListener implements View.OnClickListener
{
    public final List merchants;
    /**
     * Compared with vintageId at click time. When the two differ, the event marks the vintage as a
     * substitute.
     */
    public final long selectedVintageId;
    public final long vintageId;
    public final MerchantBackend backend;
    public final CheckoutPrice price;
    public final List otherMerchants;
    
    public MerchantClickListener(OnlineItemViewHolder holder, long vintageId, MerchantBackend backend,
            CheckoutPrice price, long selectedVintageId, List merchants, List otherMerchants)
    {
        this.vintageId = vintageId;
        this.backend = backend;
        this.price = price;
        this.selectedVintageId = selectedVintageId;
        this.merchants = merchants;
        this.otherMerchants = otherMerchants;
    }
    
    @Override
    public void onClick(View v)
    {
        // The vintage lookup and the review query run on a new plain thread, one per click. This
        // work touches no views.
        new Thread()
        {
            @Override
            public void run()
            {
                Vintage originalVintage = WineDatabaseHelper.getVintageDao().load(vintageId);
            
                // No event is sent when the vintage is not in the local database, because
                // trackOnlineRetailerClick reads its wine details.
                if (originalVintage != null)
                {
                    OnlineItemViewHolder.trackOnlineRetailerClick(
                            EventTracker.AnalyticsEvent.BUYING_OPTIONS_BUTTON_ONLINE_MERCHANT,
                            originalVintage,
                            backend,
                            price,
                            (selectedVintageId != vintageId),
                            merchants,
                            otherMerchants);
                }
            }
        }.start();
        
        // Runs on the click thread right after start(), without waiting for the tracking thread.
        // The link therefore opens whether or not the tracking finishes.
        OnlineItemViewHolder.openRetailerLink(price, backend);
    }
}
