/*
 * Binds each ExploreBand row to a nested list. When the band has vintages, it builds a
 * ClassicBandAdapter over them. Otherwise it shows a loading view until the band's call is marked
 * complete. The nested adapter gets the context, fragment manager, settings and market formatter
 * held by the base classes.
 */
package app.adventure.binders;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;
import app.explore.results.ClassicBandAdapter;
import app.orders.MarketChangeCallback;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.ExploreBand;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ExploreBandAdapter extends FormattedBandAdapter {
    public ExploreBandAdapter(final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final TrackingSource settings, final MarketChangeCallback aFormatter) {
        super(adapterSource, context, fragmentManager, settings, aFormatter);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder generalHolder, int position) {
        ExploreBandViewHolder holder = (ExploreBandViewHolder) generalHolder;

        ExploreBand exploreBand = (ExploreBand) items.get(position);
        // Clears any adapter a recycled holder still carries, so a band without vintages never
        // shows the previous band's wines.
        holder.recyclerView.setAdapter(null);

        if (exploreBand.vintageBackendList != null && !exploreBand.vintageBackendList.isEmpty()) {
            holder.loadingView.setVisibility(View.GONE);

            // The context must be a FragmentActivity or this cast throws; a new adapter is built
            // on every bind.
            ClassicBandAdapter classicBand = new ClassicBandAdapter((FragmentActivity) context, fragmentManager, exploreBand.vintageBackendList, false, settings, formatter);
            holder.recyclerView.setAdapter(classicBand);
        } else {
            holder.loadingView.setVisibility(View.VISIBLE);
        }

        // A finished call hides the loader even when there are no vintages, so an empty result
        // shows a blank list instead of a spinner.
        if (exploreBand.callComplete) {
            holder.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.explore_band_binder_item, parent, false);

        return new ExploreBandViewHolder(v);
    }

    public static class ExploreBandViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View loadingView;

        public ExploreBandViewHolder(View itemView) {
                super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.explore_band_recycler_view);
            loadingView = itemView.findViewById(R.id.wine_card_loading);
        }
    }
}
