/*
 * Picasso callback that tells the scan host the preview is ready, both when the image load
 * succeeds and when it fails.
 */
package app.filter2;

import com.squareup.picasso.Callback;

public class ImageLoadCallback implements Callback {
    public final ScanningFragment.ScanHost host;

    public ImageLoadCallback(ScanningFragment fragment, ScanningFragment.ScanHost host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        host.onPreviewReady();
    }

    @Override
    public void onError(Exception e) {
        host.onPreviewReady();
    }
}
