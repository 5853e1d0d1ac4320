/*
 * Loads images from files into Bitmaps, either at full size or reduced to fit a box, which keeps
 * memory use low for large photos.
 */
package com.android.vivino.views.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/** Decodes label pictures from files, scaled down for upload and thumbnails. */
public class BitmapFromFile {

    public static Bitmap getBitmapFromFile(File file) {
        // Full-size decode; the result is null when the file can't be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap getBitmapFromUri(Uri uri) {
        // Uses the URI's path as a file path, so this suits file URIs.
        return BitmapFactory.decodeFile(uri.getPath());
    }

    /** Decoded at the largest power-of-two reduction that still covers width x height, then scaled to fit it. */
    public static Bitmap getBitmapFromFileScaled(File file, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image size and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while halving once more still covers the box; for example,
        // 4000x3000 into an 800x800 box stops at 2, which decodes to 2000x1500.
        while (bounds.outWidth / (options.inSampleSize * 2) >= width && bounds.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, min(800/2000, 800/1500) = 0.4 gives 800x600; a scale of 1 or
        // more returns the bitmap untouched, so it is never enlarged.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }
}
