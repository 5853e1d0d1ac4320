/*
 * Animates a view's layout width and height between start and end sizes, rewriting its layout
 * params on every animation frame and requesting a layout so the new size takes effect.
 */
package app.camera.capture;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import app.helpers.CommonHelpers;

public class ResizeAnimation extends Animation {

    public float startHeight;
    public float endHeight;
    public float startWidth;
    public float endWidth;
    public View view;

    /**
     * Arguments take target sizes before starting sizes, the reverse of the field order.
     */
    public ResizeAnimation(View v, float toWidth, float toHeight, float fromWidth, float fromHeight) {
        startHeight = fromHeight;
        startWidth = fromWidth;

        endHeight = toHeight;
        endWidth = toWidth;

        view = v;
    }

    @Override
    public void applyTransformation(float interpolatedTime,
                                    Transformation transformation) {
        float height = CommonHelpers.mapRange(startHeight, endHeight, interpolatedTime, endHeight);
        float width = CommonHelpers.mapRange(startWidth, endWidth, interpolatedTime, endWidth);

        ViewGroup.LayoutParams p = view.getLayoutParams();
        // Casting truncates the fraction, so a computed 99.8 becomes 99 pixels.
        p.height = (int) height;
        p.width = (int) width;
        view.requestLayout();
    }
}
