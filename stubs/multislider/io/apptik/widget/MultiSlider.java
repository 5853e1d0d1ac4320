// Stand-in for io.apptik.widget:multislider (not served by the registry): a two-thumb range slider
// with the members the app calls.
package io.apptik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSlider extends View {

    /** One thumb: its value lies between the slider's min and max. */
    public class Thumb {
        private int value;

        public int getValue() {
            return value;
        }

        public Thumb setValue(int value) {
            this.value = Math.max(min, Math.min(max, value));
            invalidate();
            if (listener != null) {
                listener.onValueChanged(MultiSlider.this, this, thumbs.indexOf(this), this.value);
            }
            return this;
        }
    }

    /** Told each time a thumb's value changes. */
    public interface OnThumbValueChangeListener {
        void onValueChanged(MultiSlider multiSlider, Thumb thumb, int thumbIndex, int value);
    }

    private OnThumbValueChangeListener listener;

    public void setOnThumbValueChangeListener(OnThumbValueChangeListener listener) {
        this.listener = listener;
    }

    private int min = 0;
    private int max = 100;
    private final List<Thumb> thumbs = new ArrayList<>();
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Thumb dragged;

    public MultiSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(2 * density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(4 * density);
        thumbPaint.setColor(Color.DKGRAY);
        thumbs.add(new Thumb());
        thumbs.add(new Thumb());
        thumbs.get(1).value = max;
    }

    public void setMin(int min) {
        this.min = min;
        for (Thumb thumb : thumbs) {
            thumb.setValue(thumb.value);
        }
    }

    public void setMax(int max) {
        this.max = max;
        thumbs.get(thumbs.size() - 1).value = max;
        for (Thumb thumb : thumbs) {
            thumb.setValue(thumb.value);
        }
    }

    /** The thumbs keep their values inside the new bounds (the two flags are not used here). */
    public void setMin(int min, boolean extendMaxForThumbs, boolean repositionThumbs) {
        setMin(min);
    }

    public void setMax(int max, boolean extendMaxForThumbs, boolean repositionThumbs) {
        setMax(max);
    }

    public Thumb getThumb(int index) {
        return thumbs.get(index);
    }

    private float xFor(int value) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (max == min ? 0 : width * (value - min) / (float) (max - min));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(24 * getResources().getDisplayMetrics().density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawLine(xFor(min), y, xFor(max), y, trackPaint);
        canvas.drawLine(xFor(thumbs.get(0).value), y, xFor(thumbs.get(thumbs.size() - 1).value), y, rangePaint);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Thumb thumb : thumbs) {
            canvas.drawCircle(xFor(thumb.value), y, radius, thumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        int value = width <= 0 ? min : min + Math.round((event.getX() - getPaddingLeft()) / width * (max - min));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = thumbs.get(0);
                for (Thumb thumb : thumbs) {
                    if (Math.abs(thumb.value - value) < Math.abs(dragged.value - value)) {
                        dragged = thumb;
                    }
                }
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    int index = thumbs.indexOf(dragged);
                    int low = index > 0 ? thumbs.get(index - 1).value : min;
                    int high = index < thumbs.size() - 1 ? thumbs.get(index + 1).value : max;
                    dragged.setValue(Math.max(low, Math.min(high, value)));
                }
                return true;
            default:
                dragged = null;
                return true;
        }
    }
}
