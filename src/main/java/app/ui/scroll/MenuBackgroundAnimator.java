/*
 * Update listener that paints the menu background on every frame in the fixed red, green and blue,
 * taking the animator's current value as alpha. The animator must produce Integer values, as
 * ValueAnimator.ofInt does, or the cast fails.
 */
package app.ui.scroll;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.github.clans.fab.FloatingActionMenu;

/**
 * Animates the alpha of the menu's background color.
 */
public class MenuBackgroundAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final FloatingActionMenu menu;
    public final int red;
    public final int green;
    public final int blue;

    public MenuBackgroundAnimator(final FloatingActionMenu menu, int red, int green, int blue) {
        this.menu = menu;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int alpha = (Integer) valueAnimator.getAnimatedValue();
        menu.setBackgroundColor(Color.argb(alpha, red, green, blue));
    }

}
