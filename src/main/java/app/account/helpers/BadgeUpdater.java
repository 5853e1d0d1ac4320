/*
 * Shows a count badge inside a given view, with a shared bounce animation when asked.
 */
package app.account.helpers;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.soltator.android.CoreApplication;
import com.soltator.android.views.R;

public class BadgeUpdater {

    /**
     * Loaded once when the class initializes and shared by every badge, so
     * CoreApplication.appContext must be set before first use.
     */
    public static Animation badgeAnimation;
    static {
        badgeAnimation = AnimationUtils.loadAnimation(CoreApplication.appContext, R.anim.badge_up_down);
    }

    public static void showBadgeCount(long count, View anchor, boolean showBadgeAnimation) {

        TextView badge = (TextView) anchor.findViewById(R.id.badge);

        if (badge == null) {
            Log.e("j0", "No badge view defined!");
            return;
        }

        // Counts over 99 show "99+", for example 150. Zero or negative counts hide the badge.
        if (count > 0) {
            if(count > 99) {
                badge.setText("99+");
            } else {
                badge.setText(String.valueOf(count));
            }
            badge.setVisibility(View.VISIBLE);
            if (showBadgeAnimation == true) {
                badge.startAnimation(badgeAnimation);
            }
        } else {
            badge.setVisibility(View.GONE);
        }
    }

}
