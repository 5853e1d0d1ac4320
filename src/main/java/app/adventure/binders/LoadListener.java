/*
 * Picasso callback that hides the loading views of one ImageBandBinder holder on both success and
 * error, so a failed image load still clears the loading state.
 */
package app.adventure.binders;

import com.squareup.picasso.Callback;

public class LoadListener implements Callback {
    public final ImageBandBinder loader;
    public final ImageBandBinder.ImageBandHolder callback;

    public LoadListener(final ImageBandBinder loader, final ImageBandBinder.ImageBandHolder callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        ImageBandBinder.hideLoadingViewsFor(loader, callback);
    }

    @Override
    public void onError(Exception e) {
        ImageBandBinder.hideLoadingViewsFor(loader, callback);
    }
}
