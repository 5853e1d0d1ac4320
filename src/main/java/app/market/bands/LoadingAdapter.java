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

    public LoadingAdapter(BaseContext parent, LoadListener callback) {
        super(parent);
        this.callback2 = callback;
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
