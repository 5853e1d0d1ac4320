package com.android.vivino.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

import app.helpers.CommonHelpers;
import com.android.soltator.views.NetPromoterThumb;

/**
 * Bar that performs rendering and essential calculations
 */
public class NetPromoterBar {
	/** X values of the bar's sides */
	public final float mLeftX, mRightX;

	/** Y value of the entire bar */
	public final float mY;

	/** The start and end Y values of the ticks */
	public final float mTickStartY, mTickEndY;

	/** Number of segments for bar */
	public int mNumSegments;

	/** The x-distance between each tick */
	public float mTickDistance;

	/** The Paint of the bar */
	public final Paint mPaint;

	/**
	 * Constructor
	 */
	public NetPromoterBar(Context context, float x, float y, float barLength,
			int numSegments, float tickHeightDP, float barWeight, int barColor) {

		// Initialize variables
		mLeftX = x;
		mRightX = mLeftX + barLength;
		mY = y;
		// mNumSegments counts the gaps between ticks, one less than the tick count; 11 ticks give
		// 10 gaps.
		mNumSegments = numSegments - 1;
		// A numSegments value of 1 makes the divisor zero, and the tick distance becomes infinite.
		mTickDistance = barLength / mNumSegments;

		// Get tick height in px from dp
		float tickHeight = CommonHelpers.toDimension(context, TypedValue.COMPLEX_UNIT_DIP, tickHeightDP);

		// Calculate tick Y values
		mTickStartY = mY - tickHeight / 2;
		mTickEndY = mY + tickHeight / 2;

		// Initialize and set the bar Paint
		mPaint = new Paint();
		mPaint.setColor(barColor);
		mPaint.setStrokeWidth(barWeight);
		mPaint.setAntiAlias(true);

	} // End constructor

	/**
	 * Draws the ticks on the bar
	 *
	 * @param canvas
	 */
	private void drawTicks(Canvas canvas) {
		// For every segment...
		for (int i = 0; i < mNumSegments; i++) {
			// Draw a line at the correct x-value
			float x = mLeftX + i * mTickDistance;
			// Only the ticks before the right edge are drawn here; the final tick is drawn
			// separately at mRightX.
			canvas.drawLine(x, mTickStartY, x, mTickEndY, mPaint);
		}
		// Draw last tick
        canvas.drawLine(mRightX, mTickStartY, mRightX, mTickEndY, mPaint);
    }
	/**
	 * Public methods
	 */

	/**
	 * Draws the bar
	 *
	 * @param canvas
	 */
	public void draw(Canvas canvas) {
		// Draw the line
        canvas.drawLine(mLeftX, mY, mRightX, mY, mPaint);
		// Draw the ticks
		drawTicks(canvas);
	}

	public float getLeftX() {
		return mLeftX;
	}

	/**
	 * Gets the x-coordinate of a thumb's nearest tick
	 *
	 * @param thumb
	 *            The thumb to find the nearest tick for
	 * @return The x-coordinate of that tick
	 */
	public float getNearestTickCoordinate(NetPromoterThumb thumb) {
		// Calculate the nearest tick's position in x-axis from the left
		int tick = getNearestTickIndex(thumb);

		// Calculate the x-coordinate of the tick
		float x = mLeftX + tick * mTickDistance;

		// The result is always an exact tick position, since it comes from a clamped index.
		return x;
	}

	/**
	 * Gets the index of a thumb's nearest tick
	 *
	 * @param thumb
	 *            The thumb to find the nearest tick for
	 * @return The index of that tick
	 */
	public int getNearestTickIndex(NetPromoterThumb thumb) {
		// Calculate the nearest tick's position in x-axis from the left
		int tick = (int) ((mTickDistance / 2 + (thumb.getX() - mLeftX)) / mTickDistance);
		// The index is clamped to 0..10 no matter how many ticks the bar was built with.
		if(tick>10){
			return 10;
		}else{
			if(tick<0){
				return 0;
			}
		}
		return tick;
	}

	public float getRightX() {
		return mRightX;
	}
}
