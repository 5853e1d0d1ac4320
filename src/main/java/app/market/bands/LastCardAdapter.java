/*
 * Shows one fixed card with a show-me view at the end of the market bands. load() needs no
 * network: it records a band-shown analytics event with the band's list position and reports
 * success at once. Clicks on the view go to a ShowMeClickListener, which reads the position back
 * from this adapter.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.CoreApplication;
import com.soltator.android.marketsection.R;

import app.tracking.EventTracker;
import app.cart.fragments.LoadListener;
import ui.sections.BaseContext;

import java.io.IOException;

public class LastCardAdapter extends MarketBandAdapter {


    public LastCardAdapter(BaseContext parent, FragmentActivity activity) {
        super(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ShowMeViewHolder showMeHolder = (ShowMeViewHolder) holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each new holder gets its own listener bound to this adapter, so a click reports the
        // band's position at the time of the click.
        ShowMeViewHolder holder = new ShowMeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_last_card, parent, false));
        holder.showMeView.setOnClickListener(new ShowMeClickListener(this));
        return holder;
    }

    @Override
    public synchronized void load(LoadListener callback) throws IOException {
        // Clearing the flag before notifySuccess lets a band cancelled earlier report again; left
        // set, the listener would not be called.
        canceled = false;
        this.callback = callback;

        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "WE search", "Position of the band", getBandPosition());

        notifySuccess();
    }

    public static class ShowMeViewHolder extends RecyclerView.ViewHolder {
        public View showMeView;

        public ShowMeViewHolder(View view) {
            super(view);
            showMeView = view.findViewById(R.id.show_me);
        }
    }
}
