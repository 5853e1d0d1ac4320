/*
 * Click listener for a recommended vintage row. On a tap it opens the vintage through
 * RecommendedVintagesAdapter.showVintageDialog, using the highlight's vintage id, the row's bottle
 * image as the shared view, and the wine page recommended vintages tracking source.
 */
package app.mylog.adapters;

import android.net.Uri;
import android.view.View;

import com.android.soltator.restmanager.vivinomodels.WineHighlightBackend;

import app.account.helpers.TrackingSource;

/**
 * A tap on a recommended vintage opens its wine page (the row sits in the page, its context), its bottle image the shared view.
 */
public class RecommendedVintageClickListener implements View.OnClickListener {
    public final RecommendedVintagesAdapter.VintageItemAdapter adapter;
    public final RecommendedVintagesAdapter.VintageItemAdapter.VintageItemViewHolder holder;
    public final WineHighlightBackend highlight;
    public final Uri bottleUri;

    public RecommendedVintageClickListener(RecommendedVintagesAdapter.VintageItemAdapter adapter, RecommendedVintagesAdapter.VintageItemAdapter.VintageItemViewHolder holder,
                                           WineHighlightBackend highlight, Uri bottleUri) {
        this.adapter = adapter;
        this.holder = holder;
        this.highlight = highlight;
        this.bottleUri = bottleUri;
    }

    @Override
    public void onClick(View view) {
        // The activity is taken from the clicked view's context and cast to FragmentActivity, so a
        // context of any other type throws ClassCastException. holder.bottleImage is read at tap
        // time, so it belongs to the row as it is currently bound.
        RecommendedVintagesAdapter.showVintageDialog((androidx.fragment.app.FragmentActivity) view.getContext(), highlight.vintage_id, holder.bottleImage,
                TrackingSource.WINE_PAGE_RECOMMENDED_VINTAGES, false);
    }
}
