/*
 * An image view that scales its drawable uniformly until it covers the padded area, with the
 * matrix holding only a scale and no translation. The image therefore stays anchored at the
 * top-left, and any overflow is cut off at the right or bottom. The matrix is recomputed in
 * setFrame and again in onLayout, so it follows size changes.
 */
package com.android.vivino.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setScaleType(ScaleType.MATRIX);
    }

    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        final Matrix matrix = getImageMatrix();
        final float scaleFactor;
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = d.getIntrinsicWidth();
        final int dheight = d.getIntrinsicHeight();
        // Compares aspect ratios by cross-multiplying instead of dividing. For a 100×100 area and
        // a 200×100 drawable, 200·100 > 100·100, so scaling by height gives 1.0 and the extra 100
        // pixels of width are cropped on the right.
        if (dwidth * height > width * dheight) {
            scaleFactor = (float) height / (float) dheight;
        } else {
            scaleFactor = (float) width / (float) dwidth;
        }
        matrix.setScale(scaleFactor, scaleFactor);
        setImageMatrix(matrix);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        // Runs before the superclass applies the new frame; onLayout then recomputes the matrix
        // once the new size is in place.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(21)
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
