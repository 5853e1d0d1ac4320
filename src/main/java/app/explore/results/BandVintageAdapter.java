/*
 * Shows a band of vintages as cards, where a tap on a card opens the add-to-cart flow and logs the
 * tap. The adapter starts with an empty list and binds each row through the base class. It then
 * calls refreshItem when the row has a vintage. Every holder created gets a click listener that
 * finds the vintage at the holder's current position. The listener hands its id, the card image
 * and bandSource to AddToCartHelper, then logs bandActionType with the band type, style id and
 * both positions.
 */
package app.explore.results;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.CoreApplication;

import androidx.fragment.app.FragmentManager;

import app.callbacks.SimilarWineAdapter;
import app.callbacks.WineItemViewHolder;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.tracking.EventTracker;

import java.util.ArrayList;

public class BandVintageAdapter extends SimilarWineAdapter {

    public final EventTracker.AnalyticsEvent bandActionType;
    public final TrackingSource bandSource;
    /**
     * Never assigned in this class, so it stays 0 unless a caller sets it before taps, and it is
     * logged as "Position of the band".
     */
    public int bandPosition;

    public BandVintageAdapter(FragmentActivity context, FragmentManager fragmentManager, TrackingSource bandSource, EventTracker.AnalyticsEvent bandActionType) {
        // The base class gets a new empty list, bandSource, the fragment manager and the flag
        // true.
        super(new ArrayList<>(), bandSource, fragmentManager, true);
        // context is an inherited field; the click listener reads it later to build
        // AddToCartHelper.
        this.context = context;
        this.bandSource = bandSource;
        this.bandActionType = bandActionType;
    }

    /**
     * Plain forwarder to getItem, used by the click listener.
     */
    private Vintage getVintageAt(int pos) {
        return getItem(pos);
    }

    @Override
    public void onBindViewHolder(WineItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Vintage vintage = getItem(position);
        // The base bind has already run, so a position without a vintage keeps the base layout and
        // skips only refreshItem.
        if (vintage == null) {
            return;
        } else {
            refreshItem(holder, vintage);
        }
    }

    @Override
    public WineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final WineItemViewHolder holder = super.onCreateViewHolder(parent, viewType);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not when the holder is created, because
                // recycled holders move between positions.
                Vintage vintage = getVintageAt(holder.getAdapterPosition());

                if(vintage == null){
                    return;
                }

                AddToCartHelper addToCartHelper = new AddToCartHelper(context);
                addToCartHelper.setVintageId(vintage.getId());
                addToCartHelper.bottleImage = holder.wineImage;
                addToCartHelper.trackingSource = bandSource;
                addToCartHelper.start();

                // The logged position is read again here, so it matches the row that was tapped.
                CoreApplication.instance.trackEvent(bandActionType, "Band type", bandType,
                        "Action", "Open Vintage", "Position in band", holder.getAdapterPosition(),
                        "Style_id", styleId, "Position of the band", bandPosition, "Layout", "Labels");
            }
        });

        return holder;
    }
}
