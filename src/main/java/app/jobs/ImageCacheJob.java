/*
 * Two static helpers ask Picasso to fetch an image into its cache without a target. A null Uri or
 * URL is ignored.
 */
package app.jobs;

import android.net.Uri;

import com.squareup.picasso.Picasso;

/**
 * Loads images into the image cache ahead of the screens that show them.
 */
public class ImageCacheJob {

    public static void prefetchImage(Uri uri) {
        if (uri != null) {
            Picasso.get().load(uri).fetch();
        }
    }

    public static void fetchImageUrl(String url) {
        if (url != null) {
            Picasso.get().load(url).fetch();
        }
    }
}
