package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadListener;
import ui.sections.BaseContext;

import java.io.IOException;

/**
 * A placeholder band whose own load always fails; it signals success to its stored listener only
 * when its view is bound.
 */
public class LoadingAdapter extends MarketBandAdapter {

    public LoadListener callback2;
    /** Whether the spinner row is shown. */
    public boolean visible;

    public LoadingAdapter(BaseContext parent, LoadListener callback) {
        super(parent);
        this.callback2 = callback;
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    /** 1 while the spinner row is shown, else 0. */
    public int getCount() {
        return visible ? 1 : 0;
    }

    /** Tells the list that the spinner row came in at this position of the band (binding it starts the next load). */
    public void insertAt(int position) {
        ((RecyclerView.Adapter<?>) bandDelegate).notifyItemInserted(bandDelegate.getPosition(this, position));
    }

    /** Tells the list that the spinner row at this position of the band went. */
    public void removeAt(int position) {
        ((RecyclerView.Adapter<?>) bandDelegate).notifyItemRemoved(bandDelegate.getPosition(this, position));
    }

    /** Shows the spinner row again: it goes and comes back, so it is bound anew. */
    public void remove() {
        removeAt(0);
        insertAt(0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadingViewHolder loadingHolder = (LoadingViewHolder) holder;
        // Binding, not loading, is what completes this band, so the listener fires on each bind.
        callback2.onSuccess();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_loading, parent, false);
        return new LoadingViewHolder(view);
    }

    @Override
    public synchronized void load(LoadListener callback) throws IOException {
        callback.onError();
    }

    public static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }
}
