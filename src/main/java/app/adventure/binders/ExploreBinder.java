/*
 * Binds Explore rows. When vintages are present, it builds an ExploreResultsAdapter and fills it
 * with the vintages, prices, currency, review cache and saved ids, and it can show a "see all"
 * link. Otherwise it shows a loading view. Once the row's call is complete, the loader is hidden
 * whatever the vintage list holds.
 */
package app.adventure.binders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;
import app.explore.results.ExploreResultsAdapter;
import app.orders.MarketChangeCallback;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.Explore;

public class ExploreBinder extends FormattedBandAdapter {
    public ExploreBinder(final com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter adapterSource, final Context context, final androidx.fragment.app.FragmentManager fragmentManager, final TrackingSource settings, final MarketChangeCallback aFormatter) {
        super(adapterSource, context, fragmentManager, settings, aFormatter);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder generalHolder, int position) {
        ExploreViewHolder holder = (ExploreViewHolder) generalHolder;

        Explore explore = (Explore) items.get(position);
        // Reset first because holders are recycled; the link only comes back when this row's
        // showAll is set.
        holder.seeAllText.setVisibility(View.GONE);

        if (explore.vintages != null && !explore.vintages.isEmpty()) {
            holder.loadingView.setVisibility(View.GONE);

            // Built anew on each bind, and the cast needs the context to be a FragmentActivity.
            // The calls below fill the adapter before it is attached to the list.
            ExploreResultsAdapter classicBand = new ExploreResultsAdapter((FragmentActivity) context, fragmentManager, settings);
            classicBand.setMarketChangeCallback(formatter);
            classicBand.addVintages(explore.vintages);
            classicBand.addPriceAvailabilities(explore.priceMap);
            classicBand.currency = explore.currency;
            // Every row bound by this binder is handed the same reviewCache and ids objects from
            // the base class.
            classicBand.addReviews(reviewCache);
            classicBand.addSavedVintageIds(ids);

            holder.recyclerView.setAdapter(classicBand);

            if (explore.showAll) {
                holder.seeAllText.setVisibility(View.VISIBLE);
                // recordsMatched fills the count placeholder, so 240 matches give the see-all text
                // with 240 in it.
                holder.seeAllText.setText(context.getString(R.string.see_all_wines, explore.recordsMatched));
                holder.seeAllText.setOnClickListener(v -> {
                    final Intent intent = new Intent();
                    // Starts the results screen by class name, with the row's url parsed as the
                    // intent data.
                    intent.setClassName(context, "com.android.vivino.activities.ExploreResultsActivity");
                    intent.setData(Uri.parse(explore.url));
                    context.startActivity(intent);
                });
            }
        } else {
            // Drops any adapter left by the previous row bound to this holder before the loader is
            // shown.
            holder.recyclerView.setAdapter(null);
            holder.loadingView.setVisibility(View.VISIBLE);
        }

        if (explore.callComplete) {
            holder.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.explore_binder_item, parent, false);

        return new ExploreViewHolder(v);
    }

    public static class ExploreViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final View loadingView;
        public final TextView seeAllText;

        public ExploreViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.explore_recycler_view);
            loadingView = itemView.findViewById(R.id.wine_card_loading);
            seeAllText = (TextView) itemView.findViewById(R.id.explore_see_all);
        }
    }
}
