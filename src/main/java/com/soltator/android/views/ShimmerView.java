/*
 * Frame layout that shows its children as a shimmer placeholder: a one-time snapshot of the
 * children is drawn over a gradient band that sweeps horizontally. A posted task renders the
 * shimmer_effect drawable into shimmerBitmap, starts a repeating animator and sets shimmerWidth.
 * dispatchDraw waits for that nonzero width before doing its own drawing. It then takes the
 * drawing cache once, composites it into cachedBitmap, and redraws the background, band and
 * snapshot each frame while scheduling the next one itself.
 */
package com.soltator.android.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.List;

public class ShimmerView extends FrameLayout {
    public static final String TAG = ShimmerView.class.getSimpleName();
    public static final List<String> unsupportedModels = Arrays.asList(
            "SM-J610FN",
            "SM-J415FN"
    );
    public final Drawable shimmerDrawable;
    public final Paint paint = new Paint();
    public int shimmerWidth;
    public Bitmap cachedBitmap = null;
    public Bitmap shimmerBitmap = null;
    public ValueAnimator animator = null;
    public boolean transparentBackground;

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ShimmerView, 0, 0);
        try {
            transparentBackground = array.getBoolean(R.styleable.ShimmerView_transparent_background, false);
        } catch (Exception e) {
            // Keep the opaque background when the attribute cannot be read.
        }

        shimmerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shimmer_effect);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        // On the listed models running API 28 the constructor stops here. No cache, bitmap or
        // animator is made, shimmerWidth stays 0, and dispatchDraw draws only the children.
        if (unsupportedModels.contains(Build.MODEL) && Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return;
        }
        // The drawing cache is the source that dispatchDraw snapshots into cachedBitmap.
        setDrawingCacheEnabled(true);

        // Posted so the size is read after layout has had a chance to run; a zero width or height
        // skips the whole setup.
        post(() -> {
            if (getWidth() > 0 && getHeight() > 0) {
                // This can throw out of memory error in some cases on low memory
                try {
                    shimmerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                } catch (OutOfMemoryError e) {
                    new StringBuilder("OutOfMemoryError: ").append(e.getMessage()).toString();
                    return;
                }
                final Canvas canvas = new Canvas(shimmerBitmap);

                shimmerDrawable.setBounds(0, 0, getWidth(), getHeight());
                shimmerDrawable.draw(canvas);

                // Each 2000 ms cycle moves the band from one full width left of the view to one
                // full width right of it, so it enters and leaves completely.
                animator = ValueAnimator.ofFloat(-getWidth(), getWidth());
                animator.setDuration(2000);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);

                animator.start();
                shimmerWidth = getWidth();

                postInvalidate();
            }
        });
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        final Bitmap bitmap = getDrawingCache();
        // Until the posted setup has succeeded, only the normal child drawing happens.
        if (shimmerWidth == 0) {
            return;
        }

        if (cachedBitmap == null && bitmap != null) {
            try {
                final Bitmap b = bitmap.copy(bitmap.getConfig(), false);
                // The snapshot is taken once, and the cache is turned off afterwards, so later
                // child changes do not appear in the overlay.
                setDrawingCacheEnabled(false);

                cachedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                final Canvas canvas1 = new Canvas(cachedBitmap);
                if (transparentBackground) {
                    canvas1.drawColor(0, PorterDuff.Mode.CLEAR);
                } else {
                    canvas1.drawColor(ContextCompat.getColor(getContext(), android.R.color.white));
                }
                // With XOR, pixels where the snapshot is opaque over the white fill become
                // transparent, leaving cut-outs in the children's shapes where the shimmer shows
                // through. On a cleared canvas the snapshot is copied unchanged.
                canvas1.drawBitmap(b, 0, 0, paint);
                b.recycle();
            } catch (OutOfMemoryError e) {
                Log.w(TAG, "OutOfMemoryError: " + e);
                return;
            }
        }

        final long drawStart = System.currentTimeMillis();
        // This paints over the children already drawn by super.dispatchDraw, so what is seen is
        // the background, then the band, then the snapshot.
        canvas.drawColor(ContextCompat.getColor(getContext(), R.color.background_color));
        canvas.drawBitmap(shimmerBitmap, (float) animator.getAnimatedValue(), 0, null);
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }

        final long timeSpentInDraw = System.currentTimeMillis() - drawStart;
        // Aims at roughly 30 frames per second: a frame that took 10 ms schedules the next in 23
        // ms, and a slower one asks for an immediate redraw.
        if (timeSpentInDraw < 33) {
            postInvalidateDelayed(33 - timeSpentInDraw);
        } else {
            Log.w(TAG, "Unable to keep up with requested framerate!");
            postInvalidateDelayed(0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator exists only after the posted setup, so attaching before then starts
        // nothing.
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.end();
        }
    }
}
