/*
 * Binds a band of vintages by nesting a ClassicBandAdapter in the row's RecyclerView. Each bind
 * first clears the nested adapter. It then builds a new adapter when the band's vintage list is
 * non-empty, or shows a loading view otherwise. The band's callComplete flag hides that loading
 * view once the request is done.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.helpers.TrackingSource;

import app.explore.results.ClassicBandAdapter;

import app.orders.MarketChangeCallback;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.TopListBand;

public class TopListBinder extends FormattedBandAdapter
{
    public TopListBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen, MarketChangeCallback marketChangeCallback) {
        super(baseContext, context, fragmentManager, sourceScreen, marketChangeCallback);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.top_list_band_binder_item, parent, false);
        return new TopListHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopListHolder topListHolder = (TopListHolder) holder;
        final TopListBand vintageBand = (TopListBand) items.get(position);
        // Clearing first keeps a recycled row from showing another band's list, whichever branch
        // follows.
        topListHolder.recyclerView.setAdapter( null);

        if(vintageBand.vintageBackendList!=null && !vintageBand.vintageBackendList.isEmpty()){
            topListHolder.loadingView.setVisibility(View.GONE);
            // Needs an activity context, because context is cast to FragmentActivity; the band's
            // isOffer flag and this binder's settings and formatter are passed through.
            ClassicBandAdapter resultsAdapter = new ClassicBandAdapter((FragmentActivity) context, fragmentManager, vintageBand.vintageBackendList, vintageBand.isOffer, this.settings, this.formatter);
            topListHolder.recyclerView.setAdapter(resultsAdapter);
        }else{
            topListHolder.loadingView.setVisibility(View.VISIBLE);
        }
        // Checked after the branch so it overrides it: a completed request with a null or empty
        // list ends with no spinner and an empty nested list.
        if(vintageBand.callComplete){
            topListHolder.loadingView.setVisibility(View.GONE);
        }
    }

    public static class TopListHolder extends RecyclerView.ViewHolder
    {
        public final RecyclerView recyclerView;
        public final View loadingView;

        public TopListHolder(final View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.top_list_recycler_view);
            loadingView = itemView.findViewById(R.id.wine_card_loading);
        }
    }
}
