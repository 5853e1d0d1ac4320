/*
 * Draws a slider thumb with a pin-shaped bubble above it that shows a text value. The thumb is
 * either one of two decoded bitmaps or a filled circle over an offset shadow. Callers move it
 * horizontally with setX, switch its look with press and release, and set the label with
 * setXValue; draw then renders thumb, bubble and label at the current position. The vertical
 * position is fixed at construction, and the label's font size is refitted to the bubble's width
 * on every draw.
 */
package com.android.soltator.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.soltator.android.views.R;

import app.helpers.CommonHelpers;

public class NetPromoterThumb {

	public static final int DEFAULT_THUMB_COLOR_NORMAL = 0xFFFFFFFF;
	public static final int DEFAULT_THUMB_COLOR_PRESSED = 0xFFFFFFFF;

	public final Bitmap mImageNormal;
	public final Bitmap mImagePressed;

	public final float mHalfWidthNormal;
	public final float mHalfHeightNormal;

	public final float mHalfWidthPressed;
	public final float mHalfHeightPressed;

	public float mX;
	public final float mY;

	public boolean mIsPressed = false;

	public boolean mUseBitmap;

	public static final float DEFAULT_THUMB_RADIUS_DP = 14;
	public float mThumbRadiusPx;
    public float mPinPadding;
    public float mTextYPadding;
    public float mDensity;

	public Paint mPaintNormal;
	public Paint mPaintPressed;
	public Paint mShadowPaint;

    public final Bitmap bubble;
    public Typeface typeFace;
	public String mValue;

    public static final float DEFAULT_MIN_PIN_FONT_SP = 8;
    public static final float DEFAULT_MAX_PIN_FONT_SP = 24;

    /**
     * Measures the text at size 10, scales that so its width fits availableWidth, clamps the
     * result in sp and converts back to pixels with mDensity. Example: text 20 px wide at size 10,
     * availableWidth 100 and density 2 give 8 * 100 / 20 / 2 = 20 sp, which is inside 8..24, so
     * the final size is 40 px. Text measuring zero width divides to infinity, which the clamp
     * turns into the maximum.
     */
    private void calibrateTextSize(Paint paint, String text, float availableWidth) {
        paint.setTextSize(10);
        float realWidth = paint.measureText(text);
        float numberSize = 8 * availableWidth / realWidth / mDensity;
        if (numberSize < DEFAULT_MIN_PIN_FONT_SP) {
            numberSize = DEFAULT_MIN_PIN_FONT_SP;
        } else if (numberSize > DEFAULT_MAX_PIN_FONT_SP) {
            numberSize = DEFAULT_MAX_PIN_FONT_SP;
        }
        paint.setTextSize(numberSize * mDensity);
    }

	/**
	 * Both bitmaps are decoded in every mode because the half sizes and the starting mX are taken
	 * from them. A thumbRadiusDp of -1 selects the default radius.
	 */
	public NetPromoterThumb(final Context context, final float scrY, final int colorNormal, final int colorPressed, float thumbRadiusDp, int normalThumbDrawableResId,
                            int pressedThumbDrawableResId) {
        super();

		final Resources res = context.getResources();

		mImageNormal = BitmapFactory.decodeResource(res, normalThumbDrawableResId);
		mImagePressed = BitmapFactory.decodeResource(res, pressedThumbDrawableResId);

		// Bitmap mode is chosen only when no radius is given and both colours equal the white
		// defaults; any other combination draws circles.
		if (thumbRadiusDp == -1 && colorNormal == DEFAULT_THUMB_COLOR_NORMAL && colorPressed == DEFAULT_THUMB_COLOR_PRESSED) {
			mUseBitmap = true;
		} else {
			mUseBitmap = false;
			if (thumbRadiusDp == -1) {
				mThumbRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_THUMB_RADIUS_DP, res.getDisplayMetrics());
			} else {
				mThumbRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, thumbRadiusDp, res.getDisplayMetrics());
			}

			// Both fill paints take their colour from the same colour resource, so the colour
			// arguments only affect which mode is picked.
			mPaintNormal = new Paint();
			mPaintNormal.setColor(res.getColor(R.color.winelist_line_color));
			mPaintNormal.setAntiAlias(true);

			mPaintPressed = new Paint();
			mPaintPressed.setColor(res.getColor(R.color.winelist_line_color));
			mPaintPressed.setAntiAlias(true);

			mShadowPaint = new Paint();
			mShadowPaint.setColor(0xFF000000);
			mShadowPaint.setAntiAlias(true);
			mShadowPaint.setAlpha(150);
		}

		mHalfWidthNormal = mImageNormal.getWidth() / 2.0f;
		mHalfHeightNormal = mImageNormal.getHeight() / 2.0f;
		mHalfWidthPressed = mImagePressed.getWidth() / 2.0f;
		mHalfHeightPressed = mImagePressed.getHeight() / 2.0f;

		// Starting at the normal half width puts the bitmap's left edge at x = 0.
		mX = mHalfWidthNormal;
		mY = scrY;

        bubble = BitmapFactory.decodeResource(context.getResources(), R.drawable.rating_popup);

        typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/WhitneySSm-Semibold-Pro.otf");

        mPinPadding = (int) CommonHelpers.toDimension(context, TypedValue.COMPLEX_UNIT_DIP, 15);
        mTextYPadding = (int) CommonHelpers.toDimension(context, TypedValue.COMPLEX_UNIT_DIP, 3.5f);
        mDensity = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * setXValue must have run before the first draw, because mValue is measured and its length is
	 * read here.
	 */
	public void draw(final Canvas canvas) {
		Bitmap bmpButton = mIsPressed ? mImagePressed : mImageNormal;

		if (mUseBitmap) {
			if (mIsPressed) {
				canvas.drawBitmap(bmpButton, mX - mHalfWidthPressed, mY - mHalfHeightPressed, null);
			} else {
				canvas.drawBitmap(bmpButton, mX - mHalfWidthNormal, mY - mHalfHeightNormal, null);
			}
		} else {
			if (mIsPressed) {
				// The shadow is the same circle shifted 2 px down and drawn first, so only its
				// lower rim shows.
				canvas.drawCircle(mX, mY + 2, mThumbRadiusPx, mShadowPaint);
				canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintPressed);
			} else {
				canvas.drawCircle(mX, mY + 2, mThumbRadiusPx, mShadowPaint);
				canvas.drawCircle(mX, mY, mThumbRadiusPx, mPaintNormal);
			}
		}
        // Centred on mX, using integer division for the half width, with its bottom edge on the
        // thumb's centre line.
        canvas.drawBitmap(bubble, mX - bubble.getWidth() / 2, mY - bubble.getHeight(), null);

        Paint paint = new Paint();
        calibrateTextSize(paint, mValue, bubble.getWidth());
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(typeFace);
        paint.setAntiAlias(true);
        // Labels of three or more characters are refitted to 70% of the bubble width (a 100 px
        // bubble leaves 70 px) and raised by mTextYPadding; shorter labels keep the full-width fit
        // and are lowered by it.
        if(mValue.length() > 2) {
            //Make the number smaller so that it is entirely placed in the pin.
            calibrateTextSize(paint, mValue, bubble.getWidth() * 7 / 10);
            canvas.drawText(mValue, mX, mY - bubble.getHeight() / 3 - mPinPadding - mTextYPadding, paint);
        } else {
            canvas.drawText(mValue, mX, mY - bubble.getHeight() / 3 - mPinPadding + mTextYPadding, paint);
        }
	}

    public boolean isPressed() {
        return mIsPressed;
    }

	/**
	 * Always the normal image's half width, whatever the pressed state.
	 */
	public float getHalfWidth() {
		return mHalfWidthNormal;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public String getXValue() {
		return mValue;
	}

	public void press() {
		mIsPressed = true;
	}

	public void release() {
		mIsPressed = false;
	}

	public void setX(final float x) {
		mX = x;
	}

	public void setXValue(final String v) {
		mValue = v;
	}
}
