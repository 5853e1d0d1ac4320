/*
 * One shared loader wraps Picasso's global instance, and each load starts a new ImageRequest for
 * the URI.
 */
package app.image.loader;

import android.net.Uri;

import com.squareup.picasso.Picasso;

/**
 * Loads remote pictures into views through Picasso.
 */
public class ImageLoader {
    /**
     * Created eagerly when the class loads, so getInstance always returns this same loader.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageRequest load(Uri uri) {
        return new ImageRequest(Picasso.get().load(uri));
    }
}
