/*
 * Adds an offer-subscription band whose view, animation and eligibility check all come from one
 * OfferSubscribeBand instance. handleError decides whether the band gets a row. The bind and
 * create methods let that instance supply and animate the row's view.
 */
package app.market.band;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.OfferSubscribeBand;
import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter;
import app.market.bands.VintageListAdapter;

import java.io.IOException;

public class OffersBand extends VintageListAdapter {
    public final OfferSubscribeBand offerBand = new OfferSubscribeBand("Offer-subscribe-shop", null, null);

    public OffersBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext) {
        super(viewContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on offerBand.createViewHolder producing an
        // OfferSubscribeBand.BandViewHolder.
        offerBand.animateOnce((OfferSubscribeBand.BandViewHolder) holder);
        trackBandShown(position);
    }

    @Override
    public MarketEditorialAdapter.BandType getBandType() {
        return MarketEditorialAdapter.BandType.OFFERS_SUBSCRIBE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return offerBand.createViewHolder(parent);
    }

    @Override
    public String getBandName() {
        return "offers";
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        // The band shows only when the offer band reports itself eligible.
        boolean showOfferBand = offerBand.showIfEligible(null);
        if (showOfferBand) {
            // The band has no data of its own, so a plain Object acts as its single item to let a
            // row be created.
            loadCallback.execute(new Object());
        } else {
            loadCallback.onError();
        }
    }

}
