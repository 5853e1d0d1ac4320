/*
 * Extends a multi-thumb slider with a filled, smoothed area graph behind its track, built from 17
 * values keyed 1.0, 1.25 and so on up to 5.0. Layout and setGraphData turn the stored map into
 * points, bezier control points and one closed Path. onDraw fills that path in the inactive
 * colour, refills the span between the first two thumbs in the selected colour, then shifts the
 * canvas down before the slider draws itself. onMeasure adds height to make room for the graph.
 */
package com.android.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.soltator.android.views.R;

import app.helpers.CommonHelpers;

import io.apptik.widget.MultiSlider;

import java.util.HashMap;
import java.util.Map;

public class StructureGraphMultiSlider extends MultiSlider {
	public static final String TAG = StructureGraphMultiSlider.class.getSimpleName();

	public static final float interval = 0.25f;
	public static final int size = 16;
	public static final int GRAPH_HEIGHT_DP = 33;
	/**
	 * One point per slider step including both ends, so 16 steps give 17 points.
	 */
	public static final int dataPoints = size + 1;
	public final Paint inactive;
	public final Path path;
	public final PointF[] points = new PointF[dataPoints];

	public final PointF[] pointsCon1 = new PointF[dataPoints];
	public final PointF[] pointsCon2 = new PointF[dataPoints];
	/**
	 * Keys are matched by exact float equality, so they must be the quarter-step values
	 * normalizeValue produces, which floats hold exactly.
	 */
	public final Map<Float, Integer> graphData = new HashMap<Float, Integer>();
	public final float graphHeight;
	public float requiredExtraHeight;
	public final float graphSpacing;
	public Paint selected = new Paint();

	public float dataPointSpacing = 0;

	public StructureGraphMultiSlider(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		inactive = new Paint(Paint.ANTI_ALIAS_FLAG);
        selected.setColor(getResources().getColor(R.color.ruby_light));
        inactive.setColor(getResources().getColor(R.color.background_color));
		path = new Path();
		setMax(size);
		setMin(0);

		inactive.setPathEffect(new CornerPathEffect(5));
		selected.setPathEffect(new CornerPathEffect(5));

		for (int i = 0; i < dataPoints; i++) {
			points[i] = new PointF();
			pointsCon1[i] = new PointF();
			pointsCon2[i] = new PointF();
		}

		graphHeight = BaseTextureView.dipToPx(getContext(), GRAPH_HEIGHT_DP);
		graphSpacing = Math.max(getResources().getDimensionPixelSize(R.dimen.multislider_range_height_material),
				getResources().getDimensionPixelSize(R.dimen.multislider_track_height_material));

		CommonHelpers.newBuilderWith("graphHeight: ").append(graphHeight).toString();
	}

	@Override
	public synchronized void onDraw(final Canvas canvas) {
		canvas.drawPath(path, inactive);

		canvas.save();
		// Slider value v maps to paddingLeft + v * dataPointSpacing, the same spacing the points
		// use, so the highlight lines up with thumbs 0 and 1.
		canvas.clipRect(getPaddingLeft() + getThumb(0).getValue() * dataPointSpacing, 0, getPaddingLeft() + getThumb(1).getValue() * dataPointSpacing, getHeight());
		canvas.drawPath(path, selected);
		canvas.restore();

		canvas.translate(0, Math.round(requiredExtraHeight / 2));

		super.onDraw(canvas);
	}

	private void initializeDataPoints() {
		dataPointSpacing = (getWidth() - getPaddingRight() - getPaddingLeft()) / (float) size;

		// y = graphHeight - value * graphHeight / 1000, so 0 sits on the baseline and 1000 reaches
		// the top. With graphHeight 66 px a value of 500 gives 33; missing keys count as 0.
		float hDistFactor = 1000f / graphHeight;

        for (int i = 0; i + 1 <= size + 1; i++) {
            float key = normalizeValue(i);

            Integer value = graphData.get(key);
            if (value == null) {
                value = 0;
            }

            Integer height = Math.round(graphHeight - value / hDistFactor);
            points[i].set(getPaddingLeft() + dataPointSpacing * i, height);
            String pointText = "point: " + points[i];
		}

        for (int i = 1; i < dataPoints; i++) {
            // Both control points sit halfway between neighbours, at the previous and the current
            // height, so each segment leaves and arrives flat and stays between the two heights.
            // Index 0 of these arrays is never used.
            pointsCon1[i].set((points[i].x + points[i - 1].x) / 2, points[i - 1].y);
            pointsCon2[i].set((points[i].x + points[i - 1].x) / 2, points[i].y);
        }

        path.reset();
		// Starting and ending on the baseline at the padded edges lets close() fill the whole area
		// under the curve.
		path.moveTo(getPaddingLeft(), graphHeight);
		path.lineTo(getPaddingLeft(), points[0].y);
		for (int i = 1; i < dataPoints; i++) {
			path.cubicTo(pointsCon1[i].x, pointsCon1[i].y, pointsCon2[i].x, pointsCon2[i].y, points[i].x, points[i].y);
		}
		path.lineTo(getWidth() - getPaddingRight(), graphHeight);
		path.close();
	}

    public static float normalizeValue(int value) {
        return 1 + interval * value;
    }

    /**
     * Rounded inverse of normalizeValue: 2.5 gives round(1.5 / 0.25) = 6.
     */
    public static int inverseNormalizeValue(float value) {
        return Math.round((value - 1) / interval);
    }

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// The points are rebuilt on every layout because their spacing depends on the current
		// width.
		initializeDataPoints();
	}

	@Override
	public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float maxAmount = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

		// The extra height is the part of the graph taller than half the content height, plus half
		// the track spacing; onDraw shifts the slider down by half of it.
		float offsetAmount = graphHeight - maxAmount / (float) 2;

		requiredExtraHeight = offsetAmount + graphSpacing / 2;

		setMeasuredDimension(resolveSizeAndState(getMeasuredWidth(), widthMeasureSpec, getMeasuredWidth()),
				resolveSizeAndState((int) (getMeasuredHeight() + requiredExtraHeight), heightMeasureSpec, getMeasuredHeight()));
	}

	public void setGraphData(Map<Float, Integer> gendarData) {
		graphData.clear();
		graphData.putAll(gendarData);
		// Before the first layout the width is 0, and onLayout builds the points once it is known.
		if (getWidth() > 0) {
			initializeDataPoints();
			invalidate();
		}
	}
}
