/*
 * Shows a loading row in the market list and uses its binding as a signal: each time the row is
 * bound, the LoadListener's onSuccess is called, telling the listener the row has come into view.
 */
package app.market.band;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.android.marketsection.R;

import app.cart.fragments.LoadListener;
import app.explore.results.MarketEditorialAdapter;
import app.explore.results.MarketEditorialAdapter.BandType;
import app.market.bands.VintageListAdapter;

public class LoadingBand extends VintageListAdapter {
    public LoadListener loader;

    public static class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View itemView) {
            super(itemView);
        }
    }

    public LoadingBand(MarketEditorialAdapter marketEditorialAdapter, LoadListener loadListener) {
        super(marketEditorialAdapter);
        loader = loadListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LoadingHolder loadingHolder = (LoadingHolder) viewHolder;
        // This is called on every bind, including rebinds of a recycled holder, so the listener
        // may receive onSuccess more than once.
        loader.onSuccess();
    }

    @Override
    public BandType getBandType() {
        return BandType.LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.market_loading, viewGroup, false);
        return new LoadingHolder(view);
    }

    @Override
    public String getBandName() {
        return null;
    }
}
