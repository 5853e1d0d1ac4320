/*
 * When an animation ends, this listener clears that animation's listeners and cancels it, then
 * moves the host fragment's compare button vertically by the stored offset with a 300 ms bounce,
 * whose own end callback cleans up the same way.
 */
package app.camera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.BounceInterpolator;

public class BounceOutListener extends AnimatorListenerAdapter {
    public final CameraFragment host;
    public final float offset;

    public BounceOutListener(CameraFragment host, float offset) {
        this.host = host;
        this.offset = offset;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Listeners are cleared first so the cancel that follows cannot call back into them.
        animation.removeAllListeners();
        animation.cancel();


        host.compareButton.animate().translationYBy(this.offset).setDuration(300).setInterpolator(new BounceInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                animation.cancel();
            }
        }).start();
    }
}
