/*
 * Backs a RecyclerView of quick-compare scans held in an in-memory list and shows each one as a
 * thumbnail with a colored rating bubble. Callers add and remove entries through addCompare and
 * removeCompare, which keep the list and the adapter notifications in step. onBindViewHolder works
 * out each row's state from the item's label scan: placeholder, pending, rated, or failed with a
 * retry control. Rating colors are sampled from a gradient bitmap decoded once in the constructor.
 * Thumbnails load through Picasso, with a memory-cache bitmap under the key that cacheBitmap
 * writes used as the placeholder.
 */
package app.camera.capture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.QuickCompare;
import com.android.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.android.camera.R;

import app.cache.ImageCache;
import app.model.holder.QuickCompareRetryEvent;
import app.account.helpers.VintageUtils;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuickCompareAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Decoded once; getRankColor samples its top row, so it must stay unrecycled while rows bind,
     * or every bubble color falls back to 0.
     */
    public final Bitmap gradientBitmap;
    public AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Rounded 4dp corners with a 1dp border; the border color -1 has every bit set, which is
     * opaque white.
     */
    public Transformation imageTransform;

    /**
     * Ids whose rating text should fade in on the first bind that has a match status; addCompare
     * sets them and onBindViewHolder removes each one after animating it.
     */
    public Map<Long, Boolean> fadeInIds = new HashMap<>();

    public static String getLogTag() {
        return "j";
    }

    /**
     * Clicks, binding and removal all index into this list, so it must change only together with
     * the matching notify call.
     */
    public final List<QuickCompare> compares = new ArrayList<>();

    public QuickCompareAdapter(Context context) {
        super();
        this.context = context;
        gradientBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ranks_color_gradient_compressed);
        RoundedTransformationBuilder options = new RoundedTransformationBuilder();
        options.borderColor(-1);
        options.borderWidthDp(1.0f);
        options.cornerRadiusDp(4.0f);
        options.oval(false);
        imageTransform = options.build();
    }

    /**
     * Example: rating 3.5 gives 179.2, truncated to column 179, and 5.0 gives 256, clamped to 255,
     * so ratings 0 to 5 cover the whole row. The gradient must be at least 256 pixels wide.
     */
    public final int getRankColor(float rating) {
        String logMsg = "getRankColor: " + rating;
        // Maps the rating onto a pixel column of the gradient, clamped to 0..255
        int colorIndex = (int) (rating * 51.2f);
        if (colorIndex < 0) colorIndex = 0;
        else if (colorIndex > 255) colorIndex = 255;
        String indexMsg = "colorIndex: " + colorIndex;
        // Once the bitmap is recycled this returns 0, a fully transparent color, instead of
        // reading a pixel.
        return gradientBitmap.isRecycled() ? 0 : gradientBitmap.getPixel(colorIndex, 0);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public ImageView image;
        public ImageView ratingBubble;
        public TextView ratingText;
        public ProgressBar progressBar;
        public ImageView darkOverlay, retryButton;

        /**
         * The listeners are set once per holder and look up the item by layout position at click
         * time, so they stay correct after the holder is rebound to another item.
         */
        public ItemViewHolder(View v) {
            super(v);
            container = (RelativeLayout)v.findViewById(R.id.container);
            image = (ImageView)v.findViewById(R.id.image);
            ratingBubble = (ImageView)v.findViewById(R.id.rating_bubble);
            ratingText = (TextView)v.findViewById(R.id.rating);
            progressBar = (ProgressBar)v.findViewById(R.id.progress_bar);
            darkOverlay = (ImageView)v.findViewById(R.id.dark_overlay);
            retryButton = (ImageView)v.findViewById(R.id.retry);

            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLogTag();
                    final ItemViewHolder view = ItemViewHolder.this;
                    final QuickCompare item =  compares.get(view.getLayoutPosition());
                    // Entries with id 0 are placeholders and report no clicks; the listener gets a
                    // null AdapterView and the item id as its id.
                    if (onItemClickListener != null && item.getId() > 0) {
                        onItemClickListener.onItemClick(null, v, view.getLayoutPosition(), item.getId());
                    }
                }
            });

            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getLogTag();
                    final ItemViewHolder view = ItemViewHolder.this;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new QuickCompareRetryEvent(compares.get(view.getLayoutPosition())));
                    // Switches to the spinner at once, before any status changes; the next bind
                    // works out these views again from the label scan.
                    darkOverlay.setVisibility(View.GONE);
                    retryButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return compares.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ItemViewHolder view = (ItemViewHolder) holder;
        final QuickCompare item = compares.get(position);
        // Id 0 marks a placeholder slot: all status views are hidden and a static drawable is
        // shown.
        if (item.getId() == 0) {
            view.ratingText.setVisibility(View.GONE);
            view.darkOverlay.setVisibility(View.GONE);
            view.retryButton.setVisibility(View.GONE);
            view.ratingBubble.setVisibility(View.INVISIBLE);
            view.progressBar.setVisibility(View.GONE);
            view.image.setImageResource(R.drawable.quickcompare_item_placeholder);
        } else {
            String statusMsg = "Label status: " + item.getLabelScan().getMatch_status();
            // With no match status yet, the scan is still being processed, so a spinner takes the
            // place of the rating.
            if (item.getLabelScan().getMatch_status() == null) {
                view.ratingText.setVisibility(View.GONE);
                view.ratingBubble.setVisibility(View.INVISIBLE);
                view.progressBar.setVisibility(View.VISIBLE);
            } else {
                view.progressBar.setVisibility(View.GONE);
                view.ratingText.setVisibility(View.VISIBLE);
                view.ratingBubble.setVisibility(View.VISIBLE);
                Boolean isFadingIn = fadeInIds.get(item.getId());
                // The fade plays only the first time the rating appears; removing the id stops
                // later rebinds from repeating it.
                if (isFadingIn != null && isFadingIn) {
                    view.ratingText.setAlpha(0f);
                    view.ratingText.animate().alpha(1f).start();
                    fadeInIds.remove(item.getId());
                }

                if (item.getLabelScan().getVintage() != null && item.getLabelScan().getVintage().getLocal_statistics() != null) {
                    String avgRating = "-";
                    // A null or non-positive average shows as a dash, though a zero average still
                    // colors the bubble from column 0.
                    if (item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() != null && item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() > 0) {
                        avgRating = item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() + "";
                    }

                    view.ratingText.setText(avgRating);

                    if (item.getLabelScan().getVintage().getLocal_statistics().getRatings_average() != null) {
                        view.ratingBubble.getBackground().setColorFilter(getRankColor(item.getLabelScan().getVintage().getLocal_statistics().getRatings_average()), PorterDuff.Mode.SRC_ATOP);
                    } else {
                        view.ratingBubble.getBackground().setColorFilter(getRankColor(0), PorterDuff.Mode.SRC_ATOP);
                    }
                } else {
                    view.ratingText.setText("?");
                    // With no vintage statistics the rating is unknown, so a question mark is
                    // shown on a fixed dark bubble.
                    view.ratingBubble.getBackground().setColorFilter(Color.parseColor("#1E1E1E"), PorterDuff.Mode.SRC_ATOP);
                }
            }

            // This is checked apart from the match-status branch, so a failed upload shows the
            // retry overlay even while the rating area shows a spinner.
            if (item.getLabelScan().getMatch_status() == MatchStatus.Failed || UploadStatus.Failed == item.getLabelScan().getUpload_status()) {
                view.darkOverlay.setVisibility(View.VISIBLE);
                view.retryButton.setVisibility(View.VISIBLE);
            }else{
                view.darkOverlay.setVisibility(View.GONE);
                view.retryButton.setVisibility(View.GONE);
            }
            WineImage wineImage = item.getLabelScan().getWineImage();
            // A recycled holder may still have a request in flight for an earlier item; cancelling
            // it and clearing the view keeps that old image out of this row.
            Picasso.get().cancelRequest(view.image);
            view.image.setImageDrawable(null);
            if(wineImage != null){
                Uri fileToLoad = VintageUtils.getScreenImageUri(wineImage);
                if(fileToLoad != null){
                    String logMsg = "File is ready - lets scale and use it: " + fileToLoad;
                    // Same key as cacheBitmap, so a bitmap cached earlier serves as the
                    // placeholder while the file loads; a missing or recycled bitmap gives an
                    // empty drawable.
                    Bitmap cached = ImageCache.memoryCache.get("quickcompare" + item.getId());
                    BitmapDrawable placeHolderDrawable = new BitmapDrawable(context.getResources(), cached != null && !cached.isRecycled() ? cached : null);

                    // These are dimension resource ids, not pixel sizes; resizeDimen resolves
                    // them.
                    int width = R.dimen.quick_compare_thumb_width;
                    int height = R.dimen.quick_compare_thumb_height;

                    RequestCreator p = Picasso.get().load(fileToLoad);
                    p.placeholder(placeHolderDrawable);
                    p.resizeDimen(width, height);
                    p.transform(imageTransform);
                    p.into(view.image, new ImageLoadCallback(this, fileToLoad, view));
                }
            } else {
                // With no stored image only the cached bitmap can be shown; if there is none, the
                // view stays cleared.
                Bitmap b = ImageCache.memoryCache.get("quickcompare" + item.getId());
                if(b != null && !b.isRecycled()){
                    view.image.setImageBitmap(b);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating against the parent without attaching gives the item RecyclerView layout
        // params, and the RecyclerView attaches the view itself.
        View v =  inflater.inflate(R.layout.quick_compare_item, parent, false);
        return new ItemViewHolder(v);
    }

    public void cacheBitmap(long id, Bitmap bitmap) {
        ImageCache.memoryCache.put("quickcompare" + id, bitmap);
    }

    public void addCompare(QuickCompare item) {
        compares.add(item);
        // The item was appended, so the last index is notified; its id is then flagged so its
        // rating fades in once it is matched.
        notifyItemInserted(getItemCount() - 1);
        fadeInIds.put(item.getId(), true);
    }

    /**
     * Position must be a valid index. Only entries with a nonzero id are deleted from storage;
     * placeholders are just dropped from the list.
     */
    public void removeCompare(int position) {
        String logMsg = "remove: " + position;
        QuickCompare item = compares.get(position);
        if (item.getId() != 0)
            item.delete();
        compares.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the index of the first entry with this label id, refreshing that entity first so the
     * next bind sees current data, or -1 if no entry matches.
     */
    public int findPositionByLabelId(long labelId) {
        int position = 0;
        for (QuickCompare c : compares) {
            if (c.getLabel_id() != null && c.getLabel_id() == labelId) {
                c.refresh();
                return position;
            }
            position++;
        }
        return -1;
    }
}
