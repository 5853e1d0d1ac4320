/*
 * Receives Picasso's result for the capture photo: on success the loaded image is animated into
 * the strip, on error the file is decoded straight into the same view first, and either way the
 * parent is told onRetake.
 */
package app.filter2;

import com.android.vivino.views.helpers.BitmapFromFile;

import com.squareup.picasso.Callback;

public class ThumbnailCallback implements Callback {
    public final ThumbnailLoader loader;

    public ThumbnailCallback(ThumbnailLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess() {
        loader.fragment.thumbnailImage.post(new ThumbnailSuccessRunnable(this));
        loader.fragment.callback.onRetake();
    }

    @Override
    public void onError(Exception exception) {
        loader.fragment.thumbnailImage.setImageBitmap(BitmapFromFile.getBitmapFromFile(loader.event.file));
        loader.fragment.thumbnailImage.post(new ThumbnailErrorRunnable(this));
        loader.fragment.callback.onRetake();
    }
}
