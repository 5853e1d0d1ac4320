/*
 * Defines the closing card of the market list, a fixed band with a single button. The band always
 * loads, because handleError passes a placeholder object to the callback. Binding only reports the
 * band as shown, with no extra properties.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.fragments.LoadCallback;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.market.bands.VintageListAdapter;
import app.model.values.IntBox;
import app.tracking.EventTracker;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import java.io.IOException;
import java.io.Serializable;

public class LastCardBand extends VintageListAdapter {

    public static class LastCardHolder extends RecyclerView.ViewHolder {
        /**
         * The button view; its click handler is attached once, in onCreateViewHolder.
         */
        public View show;

        public LastCardHolder(View v) {
            super(v);
            show = v.findViewById(R.id.show_me);
        }
    }

    public LastCardBand(com.yqritc.recyclerviewmultipleviewtypesadapter.EnumMapBindAdapter viewContext, FragmentActivity activity) {
        super(viewContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LastCardHolder lastCardHolder = (LastCardHolder) holder;

        trackBandShown(position, new Serializable[0]);
    }

    @Override
    public BandType getBandType() {
        return BandType.LAST_CARD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LastCardHolder lastCardHolder = new LastCardHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_last_card, parent, false));
        // A click posts an IntBox holding 1 on the default EventBus for any listener, then tracks
        // the action with the band's current adapter position.
        lastCardHolder.show.setOnClickListener(view -> {
            org.greenrobot.eventbus.EventBus.getDefault().post(new IntBox(1));
            CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "WE search", "Action", "Show me", "Position of the band", lastCardHolder.getAdapterPosition());
        });
        return lastCardHolder;
    }

    @Override
    public synchronized void handleError(LoadCallback loadCallback) throws IOException {
        // The band has no data to fetch, so any object is enough to mark it as loaded.
        loadCallback.execute(new Object());
    }

    @Override
    public String getBandName() {
        return "WE search";
    }
}
