/*
 * Adapts the base similar-wine list for a profile band: each bound cell hides its before-price and
 * name lines and shows the user's rating. A tap on a cell tracks the band action and starts an
 * AddToCartHelper for that vintage. The tracked event carries the band type, the action text, the
 * item's position and bandPosition.
 */
package app.explore.results;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.android.CoreApplication;

import androidx.fragment.app.FragmentManager;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.callbacks.SimilarWineAdapter;
import app.callbacks.WineItemViewHolder;
import app.helpers.CommonHelpers;
import app.tracking.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;

public class ProfileBandAdapter extends SimilarWineAdapter {

    public EventTracker.AnalyticsEvent bandAction;
    public TrackingSource analytics;
    /**
     * Never set in this class; it is only read into the tracking event, so it stays 0 unless
     * assigned from outside.
     */
    public int bandPosition;

    public ProfileBandAdapter(FragmentActivity context, FragmentManager fragmentManager, String bandType, final EventTracker.AnalyticsEvent bandAction, TrackingSource analytics) {
        super(new ArrayList<Vintage>(), analytics, fragmentManager, true);
        // context and bandType are inherited fields, assigned here after the superclass has been
        // built with an empty vintage list.
        this.context = context;
        this.bandType = bandType;
        this.bandAction = bandAction;
        this.analytics = analytics;
    }

    @Override
    public void onBindViewHolder(final WineItemViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final Vintage vintage = getItem(position);

        // A position without a vintage keeps only the base binding.
        if (vintage == null) {
            return;
        }


        holder.beforePriceText.setVisibility(View.GONE);

        holder.nameText.setVisibility(View.GONE);
        bindUserRating(context, holder, vintage);

        refreshItem(holder, vintage);
    }

    public static Vintage getVintageAt(ProfileBandAdapter instance, int position) {
        return instance.getItem(position);
    }

    @Override
    public WineItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WineItemViewHolder holder = super.onCreateViewHolder(parent, viewType);

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                // The position is read at click time, so the listener set once in
                // onCreateViewHolder follows whatever vintage the holder is bound to later.
                final Vintage vintage = getVintageAt(ProfileBandAdapter.this, holder.getAdapterPosition());

                if (vintage != null) {
                    // Alternating key/value pairs; the action reads "Open wine" for
                    // PROFILE_BAND_ACTION and "Open vintage" for any other event.
                    Serializable[] params = new Serializable[]{
                            "Band type", bandType,
                            "Action", CommonHelpers.newBuilderWith("Open ").append(EventTracker.AnalyticsEvent.PROFILE_BAND_ACTION == bandAction ? "wine" : "vintage").toString(),
                            "Position in band", holder.getAdapterPosition(),
                            "Position of the band", bandPosition,
                            "Layout", "Labels"};

                    CoreApplication.instance.trackEvent(bandAction, params);

                    AddToCartHelper addToCartHelper = new AddToCartHelper(context);
                    addToCartHelper.setVintageId(vintage.getId());
                    addToCartHelper.trackingSource = analytics;
                    addToCartHelper.bottleImage = holder.wineImage;
                    addToCartHelper.start();
                }
            }
        });

        return holder;
    }
}
