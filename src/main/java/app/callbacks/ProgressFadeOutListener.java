/*
 * Animator listener that reaches through its loader to the activity, so the progress bar leaves
 * the layout only once the fade-out has run to its end.
 */
package app.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the sort and filter screen's progress bar once its fade-out ends.
 */
public class ProgressFadeOutListener extends AnimatorListenerAdapter {

    public final SortAndFilterLoader loader;

    public ProgressFadeOutListener(SortAndFilterLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE also frees the bar's space; loader and its activity must still be set when the
        // animation ends.
        loader.activity.progressBar.setVisibility(View.GONE);
    }
}
