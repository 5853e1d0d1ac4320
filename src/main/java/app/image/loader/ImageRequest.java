/*
 * Wraps a Picasso RequestCreator so that the scaling calls can add fit() when deferred is set,
 * then hands the request to into().
 */
package app.image.loader;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

/**
 * One picture request; deferred waits for the view's size before the picture is fetched.
 */
public class ImageRequest {
    public final RequestCreator requestBuilder;
    public boolean deferred;

    public ImageRequest(RequestCreator requestBuilder) {
        this.requestBuilder = requestBuilder;
    }

    public ImageRequest centerInside() {
        // deferred is read here, so it must be set before centerInside or centerCrop is called.
        // fit() gives Picasso the view's measured size, which both scaling modes need.
        if (deferred) {
            requestBuilder.fit();
        }
        requestBuilder.centerInside();
        return this;
    }

    public ImageRequest centerCrop() {
        if (deferred) {
            requestBuilder.fit();
        }
        requestBuilder.centerCrop();
        return this;
    }

    public void into(ImageView view, Callback callback) {
        requestBuilder.into(view, callback);
    }
}
