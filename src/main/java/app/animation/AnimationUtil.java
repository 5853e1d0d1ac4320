/*
 * Builds view animations: slide starts a horizontal slide on the view at once, while the other
 * methods only build and return an animation for the caller to start. Slides and the rise use
 * distances relative to the view's own size.
 */
package app.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/** View animations the camera and scanning screens build: fades, slides and a short rise into place. */
public class AnimationUtil {

    public enum SlideDirection { LEFT_RIGHT, RIGHT_LEFT }

    /** Slides the view in from the side it comes from. */
    public static void slide(View view, SlideDirection direction, int duration) {
        // RIGHT_LEFT starts one full view width to the right (+1) and LEFT_RIGHT one width to the
        // left (-1); both end at 0, the view's own place, with no vertical movement.
        float from = direction == SlideDirection.RIGHT_LEFT ? 1f : -1f;
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /** Fades in over the given time, after the given delay. */
    public static Animation createFadeAnimation(int duration, int startOffset) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        // The offset delays the start, so fades with offsets 0, 100 and 200 appear one after
        // another.
        animation.setStartOffset(startOffset);
        return animation;
    }

    public static Animation fadeIn(int duration, Interpolator interpolator) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }

    public static Animation fadeOut(int duration, Interpolator interpolator) {
        // Opacity goes from 1 to 0; the animation does not hide the view or set its visibility.
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }

    /** Rises from half its height below into place over the given time. */
    public static Animation createTimedAnimation(long duration, Interpolator interpolator) {
        // The Y delta runs from 0.5 of the view's height down to 0, so a 200 px tall view starts
        // 100 px below its place; X never changes.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }
}
