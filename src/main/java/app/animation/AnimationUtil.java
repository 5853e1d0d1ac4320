package app.animation;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;

/** View animations the scanning screens build: fades and a short rise into place. */
public class AnimationUtil {

    public static Animation fadeIn(int duration, Interpolator interpolator) {
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }

    public static Animation fadeOut(int duration, Interpolator interpolator) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }

    /** Rises from half its height below into place over the given time. */
    public static Animation createTimedAnimation(long duration, Interpolator interpolator) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(duration);
        animation.setInterpolator(interpolator);
        return animation;
    }
}
