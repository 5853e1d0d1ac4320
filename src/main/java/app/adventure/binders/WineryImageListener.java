package app.adventure.binders;

import j.p.a.e_2;

/**
 * Image load callback that releases the postponed enter transition on both success and failure, so
 * the screen never waits forever.
 */
public class WineryImageListener implements e_2 {
    public final WinerySponsorHeaderBinder binder;

    public WineryImageListener(WinerySponsorHeaderBinder binder) {
        this.binder = binder;
    }

    @Override
    public void b() {
        WinerySponsorHeaderBinder.startPostponedEnterTransitionFor(binder);
    }

    @Override
    public void onError(Exception ex) {
        WinerySponsorHeaderBinder.startPostponedEnterTransitionFor(binder);
    }
}
