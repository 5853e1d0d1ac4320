/*
 * Options set on this object take effect only when load() runs, and into() runs load() itself if
 * it has not run yet.
 */
package lib.image.loading;

import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * One image load: the options are set first, load() builds the Picasso request (requestBuilder,
 * open to further transforms) and into() starts it.
 */
public class ImageRequest {

    public final Uri uri;
    public boolean doNotCache;
    public int placeholderRes;
    public RequestCreator requestBuilder;

    public ImageRequest(Uri uri) {
        this.uri = uri;
    }

    public ImageRequest placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    public RequestCreator load() {
        requestBuilder = Picasso.get().load(uri);
        // A placeholder of 0 means none is set.
        if (placeholderRes != 0) {
            requestBuilder.placeholder(placeholderRes);
        }
        if (doNotCache) {
            // Skips both reading from and writing to Picasso's memory cache for this image.
            requestBuilder.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        }
        return requestBuilder;
    }

    public void into(ImageView view, Callback callback) {
        // Options changed after load() are ignored unless load() is called again, which replaces
        // requestBuilder along with any transforms added to it.
        if (requestBuilder == null) {
            load();
        }
        requestBuilder.into(view, callback);
    }
}
