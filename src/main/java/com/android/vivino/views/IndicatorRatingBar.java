/*
 * Draws a read-only star rating from a vector or bitmap progress drawable. The constructor turns
 * that drawable into one star bitmap and builds an offscreen strip the width of all stars. onDraw
 * fills the strip with repeated stars, tints the part covered by the rating, and copies the strip
 * to the screen. onMeasure sizes the view to that strip. When no bitmap could be made, as for a
 * ShapeDrawable, drawing and measuring fall back to the superclass.
 */
package com.android.vivino.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.soltator.android.views.R;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Rating indicator bar which supports DrawableVector graphics, scales them and paints the
 * one which corresponds to its current rating
 */
public class IndicatorRatingBar extends AppCompatRatingBar {

    public static final String TAG = IndicatorRatingBar.class.getSimpleName();
    /**
     * Tint paint for the rated part of the strip. It only has a color when progressTint is set.
     */
    public final Paint progressPaint = new Paint();
    /**
     * Paints the star bitmap tiled along the x axis through its BitmapShader.
     */
    public final Paint progressDrawableRepeatPaint = new Paint();

    /**
     * Single-star image. When it is null, all custom drawing and measuring is skipped.
     */
    public Bitmap progressBitmap;
    public int progressTint;
    public int progressDrawableCompat;
    public Canvas starsCanvas;

    public IndicatorRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before getProgressDrawable, which reads progressDrawableCompat.
        readAttributes(attrs, defStyleAttr);

        Drawable d = getProgressDrawable();
        if (d instanceof VectorDrawableCompat || d instanceof VectorDrawable) {
            progressBitmap = getBitmapFromVectorDrawable(d);
        } else if (d instanceof ShapeDrawable) {
            // Shape drawables are left to the default rendering
        } else if (d instanceof BitmapDrawable) {
            progressBitmap = ((BitmapDrawable) d).getBitmap();
        }

        if (progressBitmap != null) {
            // REPEAT along x tiles one star per star width. CLAMP along y stretches the edge rows
            // instead of repeating vertically.
            progressDrawableRepeatPaint.setShader(new BitmapShader(progressBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // progressTint is a resource id that defaults to 0. Without it, the paint keeps
            // Paint's default color.
            if (progressTint > 0) {
                int colorFilter = ContextCompat.getColor(context, progressTint);
                progressPaint.setColor(colorFilter);
            }

            // SRC_ATOP paints the tint only over pixels the strip already has, so only the star
            // shapes are colored and transparent gaps stay clear.
            progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

            final int progressMaskWidth = progressBitmap.getWidth();
            // For example, 24 px stars with 5 stars give a 120 px wide strip.
            final int w = progressMaskWidth * getNumStars();
            stars = Bitmap.createBitmap(w, progressBitmap.getHeight(), Bitmap.Config.ARGB_4444);
            starsCanvas = new Canvas(stars);
        }

        setIsIndicator(true);
    }

    /**
     * Rasterizes at the drawable's intrinsic size. Bitmap.createBitmap throws if that width or
     * height is not positive.
     */
    public static Bitmap getBitmapFromVectorDrawable(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = null;
        try {
            typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorRatingBar, defStyleAttr, 0);
            progressTint = typedArray.getResourceId(R.styleable.IndicatorRatingBar_progressTintCompat, 0);
            progressDrawableCompat = typedArray.getResourceId(R.styleable.IndicatorRatingBar_progressDrawableCompat, 0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public Drawable getProgressDrawable() {
        // A non-zero compat resource overrides the drawable set on the superclass and is loaded
        // through AppCompatDrawableManager.
        if (progressDrawableCompat > 0) {
            return AppCompatDrawableManager.get().getDrawable(getContext(), progressDrawableCompat);
        } else {
            return super.getProgressDrawable();
        }
    }
    /**
     * Offscreen strip of all stars, drawn through starsCanvas. It only exists when progressBitmap
     * does.
     */
    public Bitmap stars;
    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (progressBitmap != null) {
            int xOffset = 0;
            int bitmapTop = 0;
            Canvas c = starsCanvas;
            // The strip is repainted in full with plain stars before each tint pass. Anything
            // beyond the bitmap's size is clipped.
            c.drawRect(0, 0, getWidth(), getHeight(), progressDrawableRepeatPaint);
            // The tint width is the rating times the star width. For example, rating 2.5 with 24
            // px stars tints up to x = 60.
            c.drawRect(0, 0, getRating() * progressBitmap.getWidth(), getHeight(), progressPaint);
            // The strip is copied unscaled at the top-left, which matches the size set in
            // onMeasure.
            canvas.drawBitmap(stars, xOffset, bitmapTop, null);

        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored here, so the parent's constraints do not change the size.
        if (progressBitmap != null) {
            // As defined in android docs:
            // * The starting height of this widget is based on the height of the bitmap assigned to the
            // * Progress Drawable and the starting number of stars.
            setMeasuredDimension(progressBitmap.getWidth() * getNumStars(), progressBitmap.getHeight());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
