/*
 * Picasso callback that resumes the activity's postponed enter transition through
 * WinerySponsorHeaderBinder.startPostponedEnterTransitionFor on success and on error alike, so a
 * failed winery image does not hold the transition back.
 */
package app.adventure.binders;

import com.squareup.picasso.Callback;

public class WineryImageListener implements Callback {
    public final WinerySponsorHeaderBinder binder;

    public WineryImageListener(WinerySponsorHeaderBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onSuccess() {
        WinerySponsorHeaderBinder.startPostponedEnterTransitionFor(binder);
    }

    @Override
    public void onError(Exception ex) {
        WinerySponsorHeaderBinder.startPostponedEnterTransitionFor(binder);
    }
}
