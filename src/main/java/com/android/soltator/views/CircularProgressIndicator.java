/*
 * Draws the bitmap scaled into a square inset by the stroke width, then a light grey full-circle
 * track and a coloured arc over it. Each setter stores its value and invalidates, so the next
 * onDraw picks it up.
 */
package com.android.soltator.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An adventure badge: the badge bitmap inside a ring that fills clockwise to the percentage, in
 * the adventure's first colour.
 */
public class CircularProgressIndicator extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private Bitmap bitmap;
    private int percentage;

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp converted with the screen density, e.g. 8 px at density 2.
        float stroke = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(Color.LTGRAY);
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeWidth(stroke);
        // The starting ring colour until setAdventureColors supplies one.
        ring.setColor(Color.rgb(0xA0, 0x1E, 0x3C));
    }

    public void setPercentage(int percentage) {
        // Clamped to 0 to 100, so 150 is stored as 100 and -5 as 0.
        this.percentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    public int getPercentage() {
        return percentage;
    }

    public void setAdventureColors(int[] colors) {
        // A null or empty array keeps the current colour but still redraws.
        if (colors != null && colors.length > 0)
            ring.setColor(colors[0]);
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = ring.getStrokeWidth();
        // Insetting by the stroke width keeps the stroke, which is centred on the path, inside the
        // view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (bitmap != null)
            canvas.drawBitmap(bitmap, null, bounds, null);
        // Drawn after the bitmap, so the track sits over the bitmap's edge.
        canvas.drawArc(bounds, 0, 360, false, track);
        // Starts at -90 degrees, the top, and sweeps clockwise by 3.6 degrees per percent; 25
        // gives a 90 degree arc ending at three o'clock.
        canvas.drawArc(bounds, -90, 360f * percentage / 100f, false, ring);
    }
}
