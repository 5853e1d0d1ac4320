/*
 * Starts animateToThumbnail on the fragment's preview image once the fallback bitmap set after a
 * failed Picasso load is in place.
 */
package app.filter2;

public class ThumbnailErrorRunnable implements Runnable {
    public final ThumbnailCallback callback;

    public ThumbnailErrorRunnable(ThumbnailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        QuickCompareFragment quickCompareFragment = callback.loader.fragment;
        QuickCompareFragment.animateToThumbnail(quickCompareFragment, quickCompareFragment.thumbnailImage);
    }
}
