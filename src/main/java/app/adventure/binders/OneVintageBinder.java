/*
 * Binds a row that shows a single vintage card by nesting an ExploreResultsAdapter in the row's
 * own RecyclerView. While the band has no vintage, the nested list is cleared and a loading view
 * is shown. Once the vintage is present, each bind builds a fresh adapter from it, from the band's
 * offer flag and checkout price, and from the review cache, saved ids, settings and formatter that
 * this binder inherits.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import app.explore.results.ExploreResultsAdapter;

import app.orders.MarketChangeCallback;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.OneVintage;

public class OneVintageBinder extends FormattedBandAdapter {
    public OneVintageBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen, MarketChangeCallback marketChangeCallback) {
        super(baseContext, context, fragmentManager, sourceScreen, marketChangeCallback);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.one_vintage_binder_item, parent, false);
        return new OneVintageHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OneVintageHolder oneVintageHolder = (OneVintageHolder) holder;
        final OneVintage oneVintage = (OneVintage) items.get(position);
        if(oneVintage.vintage!=null){
            oneVintageHolder.loadingView.setVisibility(View.GONE);
            // context is cast to FragmentActivity, so this binder has to be created with an
            // activity context or binding throws ClassCastException.
            ExploreResultsAdapter resultsAdapter = new ExploreResultsAdapter((FragmentActivity) context, fragmentManager, settings);
            resultsAdapter.setMarketChangeCallback(this.formatter);
            resultsAdapter.dealMode = oneVintage.isOffer;
            resultsAdapter.addVintage(oneVintage.vintage);
            resultsAdapter.hasMarketPrices = true;
            resultsAdapter.dealCheckoutPrice = oneVintage.checkoutPrice;
            resultsAdapter.addReviews(reviewCache);
            resultsAdapter.addSavedVintageIds(ids);
            oneVintageHolder.recyclerView.setAdapter(resultsAdapter);
        }else{
            // Clearing the adapter keeps a recycled row from showing another band's vintage while
            // this one loads.
            oneVintageHolder.recyclerView.setAdapter(null);
            oneVintageHolder.loadingView.setVisibility(View.VISIBLE);
        }
        // callComplete hides the loading view even when no vintage arrived, so a finished request
        // without a result shows an empty row rather than a spinner.
        if(oneVintage.callComplete){
            oneVintageHolder.loadingView.setVisibility(View.GONE);
        }
    }

    public static class OneVintageHolder extends RecyclerView.ViewHolder
    {
        public final RecyclerView recyclerView;
        public final View loadingView;

        public OneVintageHolder(final View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.one_vintage_recycler_view);
            loadingView = itemView.findViewById(R.id.wine_card_loading);
        }
    }
}
