/*
 * Binds a headed band of wine cards: a heading above a nested RecyclerView fed by a
 * ClassicBandAdapter built from the band's vintage list, with offer mode off. Each bind first
 * resets the row to its loaded look: nested list cleared, card group visible and a 16dp top margin
 * on the container. When the list is null or empty, it then switches to a loading view, hides the
 * card group and removes the margin. The edited layout params are applied to the container at the
 * end of the bind.
 */
package app.adventure.binders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.views.ViewUtils;

import app.account.helpers.TrackingSource;

import app.explore.results.ClassicBandAdapter;

import app.orders.MarketChangeCallback;

import soltator.com.wine_adventure.R;
import soltator.com.wine_adventure.models.WineBand;

public class WineBandBinder extends FormattedBandAdapter {
    public WineBandBinder(com.yqritc.recyclerviewmultipleviewtypesadapter.DataBindAdapter baseContext, Context context, androidx.fragment.app.FragmentManager fragmentManager, TrackingSource sourceScreen, MarketChangeCallback marketChangeCallback) {
        super(baseContext, context, fragmentManager, sourceScreen, marketChangeCallback);
    }

    @Override
    public RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        final View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_band_binder_item, parent, false);
        return new WineBandHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WineBandHolder wineBandHolder = (WineBandHolder) holder;
        final WineBand wineBand = (WineBand) items.get(position);
        wineBandHolder.recyclerView.setAdapter(null);
        wineBandHolder.cardItems.setVisibility(View.VISIBLE);
        // The container's layout params are cast to FrameLayout.LayoutParams, so its parent in
        // wine_band_binder_item must be a FrameLayout; the margins are edited in place on this
        // object.
        FrameLayout.LayoutParams wineLp = (FrameLayout.LayoutParams) wineBandHolder.container.getLayoutParams();
        wineLp.setMargins(0,(int) ViewUtils.dipToPixelNew(context,16f),0,0);
        if(wineBand.vintageBackendList!=null && !wineBand.vintageBackendList.isEmpty()){
            wineBandHolder.loadingView.setVisibility(View.GONE);
            ClassicBandAdapter resultsAdapter = new ClassicBandAdapter((FragmentActivity) context, fragmentManager, wineBand.vintageBackendList, false, this.settings, this.formatter);
            wineBandHolder.recyclerView.setAdapter(resultsAdapter);
        }else{
            wineBandHolder.loadingView.setVisibility(View.VISIBLE);
            wineBandHolder.cardItems.setVisibility(View.GONE);
            wineLp.setMargins(0,0,0,0);
        }
        wineBandHolder.heading.setText(wineBand.headline);
        // callComplete hides the loading view after the branch, so a finished band with no
        // vintages shows only its heading, with the cards hidden and no top margin.
        if(wineBand.callComplete){
            wineBandHolder.loadingView.setVisibility(View.GONE);
        }
        // Setting the params back requests a new layout, so the margin chosen above takes effect
        // in either branch.
        wineBandHolder.container.setLayoutParams(wineLp);
    }

    public static class WineBandHolder extends RecyclerView.ViewHolder
    {
        public final TextView heading;
        public final RecyclerView recyclerView;
        public final View loadingView;
        public ConstraintLayout container;
        public Group cardItems;

        public WineBandHolder(final View itemView) {
            super(itemView);

            heading = itemView.findViewById(R.id.heading);
            recyclerView = itemView.findViewById(R.id.wine_band_recycler_view);
            loadingView = itemView.findViewById(R.id.wine_card_loading);
            container = itemView.findViewById(R.id.band_container);
            cardItems = itemView.findViewById(R.id.card_items);
        }
    }
}
