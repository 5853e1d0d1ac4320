/*
 * Captures an adapter, a position, a vintage and a holder at bind time, and on tap opens the
 * vintage through NetworkUtils.
 */
package app.adapters;

import android.view.View;

import com.android.soltator.restmanager.vivinomodels.VintageBackend;

import app.ui.navigation.NetworkUtils;

/**
 * A top list card's tap: opens the wine page of its vintage, tracked under the list's source.
 */
public class TopListVintageClickListener implements View.OnClickListener {

    public final TopListAdapter adapter;
    public final int position;
    public final VintageBackend vintage;
    public final TopListAdapter.ViewHolder holder;

    public TopListVintageClickListener(TopListAdapter adapter, int position, VintageBackend vintage, TopListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.vintage = vintage;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The top list type is resolved at tap time from the adapter's item at the captured
        // position, and the holder's wine image is passed along with the tapped view.
        NetworkUtils.openVintage(holder.wineImage, adapter.activity, vintage,
                adapter.resolveTopListType(adapter.items.get(position).getTopListId()), null, v);
    }
}
