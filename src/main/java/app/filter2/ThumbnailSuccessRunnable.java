/*
 * Starts animateToThumbnail on the fragment's preview image after Picasso has loaded the captured
 * photo into it.
 */
package app.filter2;

public class ThumbnailSuccessRunnable implements Runnable {
    public final ThumbnailCallback callback;

    public ThumbnailSuccessRunnable(ThumbnailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        QuickCompareFragment quickCompareFragment = callback.loader.fragment;
        QuickCompareFragment.animateToThumbnail(quickCompareFragment, quickCompareFragment.thumbnailImage);
    }
}
