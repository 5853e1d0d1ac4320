/*
 * Hides the winery screen's loading indicator once an animation ends, removing it from layout; the
 * adapter base supplies empty versions of the other animator callbacks.
 */
package wine.correction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.android.usercorrections.activities.ChangeWineryActivity;

public class WineryAnimationEndListener extends AnimatorListenerAdapter {
    public final ChangeWineryActivity owner;

    public WineryAnimationEndListener(ChangeWineryActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.loadingProgressView.setVisibility(View.GONE);
    }
}
