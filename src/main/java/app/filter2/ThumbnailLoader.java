/*
 * Loads the captured file into the fragment's preview image with Picasso, sized to the view's
 * measured size and reported to a ThumbnailCallback.
 */
package app.filter2;

import app.model.holder.FileIdHolder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

public class ThumbnailLoader implements Runnable {
    public final QuickCompareFragment fragment;
    public final FileIdHolder event;

    public ThumbnailLoader(QuickCompareFragment fragment, FileIdHolder event) {
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        // Runs from a post so the view has been measured; centerInside keeps the whole photo, and
        // NO_CACHE bypasses the memory cache for this one-off image.
        int width = fragment.thumbnailImage.getMeasuredWidth();
        int height = fragment.thumbnailImage.getMeasuredHeight();
        RequestCreator request = Picasso.get().load(event.file);
        request.noFade();
        request.resize(width, height);
        request.centerInside();
        request.memoryPolicy(MemoryPolicy.NO_CACHE);
        request.into(fragment.thumbnailImage, new ThumbnailCallback(this));
    }
}
