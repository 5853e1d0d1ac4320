/*
 * Runnable posted to the preview image view that loads the host's photo file into it with Picasso,
 * fitted inside 480 by 640 with rounded corners and without using the memory cache. The host's
 * onPreviewReady is called on every path: after a successful load, after the direct decode when
 * Picasso fails, or at once when the fragment has no context.
 */
package app.filter2;

import com.android.vivino.views.helpers.BitmapFromFile;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.ui.scroll.ImageUtils;

import com.squareup.picasso.MemoryPolicy;

import java.io.File;

public class ScanImageLoader implements Runnable {
    public final ScanningFragment fragment;
    public final File file;
    public final ScanningFragment.ScanHost host;

    public ScanImageLoader(ScanningFragment fragment, File file, ScanningFragment.ScanHost host) {
        this.fragment = fragment;
        this.file = file;
        this.host = host;
    }

    @Override
    public void run() {
        // With no context the fragment is detached, so nothing is loaded but the host is still
        // notified so its flow can go on.
        if (fragment.getContext() != null) {
            RequestCreator request = Picasso.get().load(file);
            request.noFade();
            request.resize(480, 640);
            request.centerInside();

            Transformation transformation = ImageUtils.roundedCorners;
            request.transform(transformation);
            // Skips reading and writing the memory cache, so each run decodes the file as it is
            // now.
            request.memoryPolicy(MemoryPolicy.NO_CACHE);
            request.into(fragment.scanningFrameImage, new Callback() {
                @Override
                public void onSuccess() {
                    host.onPreviewReady();
                }

                @Override
                public void onError(Exception e) {
                    // The fallback decodes the file directly at the same 480 by 640 bound, but
                    // without the rounded corners.
                    fragment.scanningFrameImage.setImageBitmap(
                            BitmapFromFile.getBitmapFromFileScaled(file,
                                    480, 640));
                    host.onPreviewReady();
                }
            });
        } else {
            host.onPreviewReady();
        }
    }
}
