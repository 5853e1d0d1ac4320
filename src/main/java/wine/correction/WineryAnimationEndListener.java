package wine.correction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.soltator.android.usercorrections.activities.ChangeWineryActivity$OverlayHandler$HideTask;

/**
 * Hides the overlay once its hide animation has run to the end.
 */
public class WineryAnimationEndListener extends AnimatorListenerAdapter {
    public final ChangeWineryActivity$OverlayHandler$HideTask owner;

    public WineryAnimationEndListener(ChangeWineryActivity$OverlayHandler$HideTask owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // GONE rather than INVISIBLE, so the overlay no longer takes layout space or touches.
        this.owner.this$1.this$0.overlay.setVisibility(View.GONE);
    }
}
