/*
 * Two static helpers: a view-visibility setter that accepts null, and a launcher that fills an
 * AddToCartHelper with the vintage, image and tracking source before starting it.
 */
package app.mylog.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;

/**
 * Opens the wine page of a vintage once its request is done (VintageCallback).
 */
public class VintageDisplayHelper {

    /**
     * A null view is skipped, so callers can pass a view that a layout lacks.
     */
    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** The wine page, with the bottle image as the shared element when it is used. */
    public static void showVintage(FragmentActivity activity, long vintageId, ImageView imageView, TrackingSource source, boolean useImage) {
        AddToCartHelper helper = new AddToCartHelper(activity);
        helper.setVintageId(vintageId);
        helper.bottleImage = imageView;
        helper.trackingSource = source;
        // A transition is requested only when there is an image to share, so a null image turns it
        // off even if useImage is true.
        helper.useTransition = useImage && imageView != null;
        helper.start();
    }
}
