/*
 * Keeps one shared instance; load only wraps the URI in a new ImageRequest, so every call gets its
 * own options.
 */
package lib.image.loading;

import android.net.Uri;

/**
 * The list adapters' image loader (RankAdapter, VintageSearchResultAdapter): hands out ImageRequests that
 * load through Picasso.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(Uri uri) {
        return new ImageRequest(uri);
    }
}
