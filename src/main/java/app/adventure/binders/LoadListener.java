package app.adventure.binders;

import j.p.a.e_2;

/**
 * Hides the loading indicator for the holder whether the image load succeeds or fails.
 */
public class LoadListener implements e_2 {
    public final ImageBandBinder loader;
    public final ImageBandBinder.ImageBandHolder callback;

    public LoadListener(final ImageBandBinder loader, final ImageBandBinder.ImageBandHolder callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void b() {
        ImageBandBinder.hideLoadingFor(loader, callback);
    }

    @Override
    public void onError(Exception e) {
        ImageBandBinder.hideLoadingFor(loader, callback);
    }
}
