/*
 * Loads checkout payment images with Picasso's global instance.
 */
package app.images;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image loading for the checkout's payment rows.
 */
public class NetworkUtils {
    /** Loads the image at the address into the view; nothing is shown for an empty address. */
    public static void loadIntoView(String url, ImageView imageView) {
        // For a null or empty url the view is not touched and keeps whatever image it showed
        // before.
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(imageView);
        }
    }
}
