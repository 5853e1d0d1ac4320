/*
 * Base for a market row that shows a horizontal list of wines under a title, with an optional
 * thumbnail of the last scanned wine. createViewHolder inflates the row, attaches wineAdapter and
 * wires a scroll listener that turns idle stops at the list's end into scroll-state events on the
 * default EventBus. scrollPhase is the state that listener keeps between calls. Subclasses supply
 * the title, the adapter and the loading, and restyle the holder after calling super.
 */
package app.market.bands;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.android.marketsection.R;

import app.ui.scroll.ImageUtils;
import ui.sections.BaseContext;
import app.helpers.CommonHelpers;
import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.account.helpers.VintageUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class SimilarWinesBand extends MarketBandAdapter<SimilarWinesBand.SimilarWinesHolder> {
    /**
     * 0 means not yet stopped at the end, 1 means stopped there once, and 2 means stopped there
     * twice. The scroll listener advances it and resets it to 0 on any idle stop away from the
     * end.
     */
    public int scrollPhase = 0;

    public String getTitle() {
        throw null;
    }

    public UserVintage lastScannedVintage;
    /** Set by the profile when it adds the band; nothing reads it. */
    public boolean hidden;

    public SimilarWinesBand(BaseContext baseContext, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager) {
        super(baseContext);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Runs once per created row. The click and scroll listeners read the band's fields
     * (wineAdapter, lastScannedVintage, scrollPhase) when they fire, not when they are attached.
     */
    public SimilarWinesHolder createViewHolder(ViewGroup parent) {
        final SimilarWinesHolder holder = new SimilarWinesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.market_similar_wines, parent, false));
        holder.similarWinesList.setAdapter(wineAdapter);
        holder.titleView.setText(getTitle());

        // With no last scanned vintage, the thumbnail keeps its layout image and gets no click
        // handler.
        if (lastScannedVintage != null) {
            final Uri lastScannedWineUri = VintageUtils.getScreenImageUri(lastScannedVintage.getLabelScan().getWineImage());
            // A null image URI skips the load, but the thumbnail is still made clickable.
            if (lastScannedWineUri != null) {
                com.squareup.picasso.RequestCreator build = com.squareup.picasso.Picasso.get().load(lastScannedWineUri);
                build.placeholder(R.drawable.thumbnail_placeholder);
                build.fit();
                build.transform(ImageUtils.roundedCorners);
                build.into(holder.thumbnail, null);
            }

            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddToCartHelper addToCartHelper = new AddToCartHelper(activity);
                    addToCartHelper.setUserVintage(lastScannedVintage);
                    addToCartHelper.sharedView = holder.thumbnail;
                    addToCartHelper.trackingSource = TrackingSource.MARKET_SIMILAR_WINES_TO_LAST_SCANNED;
                    addToCartHelper.start();
                }
            });
        }

        // Without nested scrolling, the inner list does not pass its scrolls to an enclosing
        // scrolling parent. Fixed size lets it skip re-measuring itself when the adapter contents
        // change.
        holder.similarWinesList.setNestedScrollingEnabled(false);
        holder.similarWinesList.setHasFixedSize(true);

        holder.similarWinesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only idle states count, so drags and flings in progress never move scrollPhase.
                // The cast assumes the inner list uses a LinearLayoutManager.
                if (wineAdapter != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    final LinearLayoutManager layoutManager = ((LinearLayoutManager) holder.similarWinesList.getLayoutManager());
                    final int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // Example with 10 wines: last fully visible position 9 equals 10 - 1, so the
                    // stop counts as at the end. The first such stop posts false and the second
                    // posts true. Later stops post nothing until a stop away from the end resets
                    // the phase.
                    if (lastVisiblePosition == wineAdapter.getItemCount() - 1) {
                        getTag();
                        // The first and the second idle stop at the end of the list are reported differently
                        if (scrollPhase == 0) {
                            CommonHelpers.postScrollState(false, EventBus.getDefault());
                            scrollPhase = 1;

                        } else if (scrollPhase == 1) {
                            CommonHelpers.postScrollState(true, EventBus.getDefault());
                            scrollPhase = 2;
                        }
                    } else {
                        getTag();
                        scrollPhase = 0;
                    }
                }
            }
        });
        return holder;
    }

    /** The list binds any holder; this band's rows are SimilarWinesHolders. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SimilarWinesHolder) holder, position);
    }

    public void onBindViewHolder(SimilarWinesHolder holder, int position) {
    }

    public static String getTag() {
        return "q";
    }

    public static class SimilarWinesHolder extends RecyclerView.ViewHolder {

        public RecyclerView similarWinesList;
        public ImageView thumbnail;
        public TextView titleView;
        public ImageView ratedImage;


        public SimilarWinesHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail_image);
            titleView = (TextView) itemView.findViewById(R.id.similar_wine_title);
            similarWinesList = (RecyclerView) itemView.findViewById(R.id.similar_wines);
            ratedImage = (ImageView) itemView.findViewById(com.soltator.android.views.R.id.market_rated_image);
        }
    }
}
