/*
 * An animator listener that fires the given ConfettiManager once, when the entrance animation
 * ends.
 */
package adventure.wine.flurp.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

import com.github.jinatonic.confetti.ConfettiManager;

/** Starts the confetti once the flurp pages have scrolled into view. */
public class FlurpEntranceListener extends AnimatorListenerAdapter {
    public final Activity activity;
    public final ConfettiManager emitter;

    public FlurpEntranceListener(Activity activity, ConfettiManager emitter) {
        this.activity = activity;
        this.emitter = emitter;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Skips the confetti once the activity is finishing, because its views are about to go
        // away.
        if (!activity.isFinishing())
            emitter.animate();
    }
}
