package com.android.vivino.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.android.vivino.MainApplication;

import app.helpers.CommonHelpers;
import com.android.soltator.views.BaseView;
import com.android.soltator.views.NetPromoterThumb;

import soltator.web.app.R;

/**
 * Range Bar Widget
 */
public class NetPromoterRangeBar extends BaseView {
    public static final String TAG = "NetPromoterRangeBar";
    public boolean isMoving;
    /** Initialize default values for XML parameters */
    public static final int DEFAULT_TICK_COUNT = 11, DEFAULT_BAR_COLOR = -3355444, DEFAULT_THUMB_COLOR_NORMAL = -1,
            DEFAULT_THUMB_COLOR_PRESSED = -1, DEFAULT_THUMB_IMAGE_NORMAL = R.drawable.icon_large_featured,
            DEFAULT_THUMB_IMAGE_PRESSED = R.drawable.icon_large_featured;
    public static final float DEFAULT_BAR_WEIGHT_PX = 2, DEFAULT_TICK_HEIGHT_DP = 24, DEFAULT_THUMB_RADIUS_DP = -1;
    /** Initialize variables for the XML parameters */
    public int mTickCount = DEFAULT_TICK_COUNT;
    public float mTickHeightDP = DEFAULT_TICK_HEIGHT_DP;
    public float mBarWeight = DEFAULT_BAR_WEIGHT_PX;
    public int mBarColor = DEFAULT_BAR_COLOR;
    public int mThumbImageNormal = DEFAULT_THUMB_IMAGE_NORMAL;
    public int mThumbImagePressed = DEFAULT_THUMB_IMAGE_PRESSED;
    public float mThumbRadiusDP = DEFAULT_THUMB_RADIUS_DP;
    public int mThumbColorNormal = DEFAULT_THUMB_COLOR_NORMAL;
    public int mThumbColorPressed = DEFAULT_THUMB_COLOR_PRESSED;
    /** Bar that thumbs slide on */
    public NetPromoterBar mBar;
    /** Left thumb */
    public NetPromoterThumb mLeftThumb;
    /**
     * This stays true until the user first presses the thumb or an index is set; until then
     * setTickCount resets the index to 0.
     */
    public boolean mFirstSetTickCount = true;
    /** Index of the left thumb */
    public int mLeftIndex = 5;
    public OnRangeBarChangeListener mListener;
    /**
     * When true, the thumb shows the drag-me prompt instead of a number; the first press clears
     * it.
     */
    public boolean mFirstSetThumb;

    /**
     * Constructors
     */
    public NetPromoterRangeBar(Context context) {
        super(context);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        rangeBarInit(context, attrs);
    }

    public NetPromoterRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rangeBarInit(context, attrs);
    }

    /**
     * Handles sizes
     *
     * @param w
     *            Width
     * @param h
     *            Height
     * @param oldW
     *            Old width
     * @param oldH
     *            Old height
     */
    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {

        // Call superclass
        super.onSizeChanged(w, h, oldW, oldH);

        // Initialize thumbs to the desired indices
        float y = h / 2.0f;
        Context context = getContext();
        mLeftThumb = new NetPromoterThumb(context, y, mThumbColorNormal, mThumbColorPressed, mThumbRadiusDP,
                mThumbImageNormal, mThumbImagePressed);

        // Set x-coordinate of bar and length of bar
        float extraMargin = mLeftThumb.getHalfWidth() * 3f;
        float barLength = w - 2 * extraMargin;

        // Initialize bar
        mBar = new NetPromoterBar(context, extraMargin, y, barLength, mTickCount, mTickHeightDP, mBarWeight, mBarColor);

        // Initialize thumbs to the desired indices
        float xLeft = mLeftIndex / (float) (mTickCount - 1) * barLength + extraMargin;
        mLeftThumb.setX(xLeft);

        int newIndex = mBar.getNearestTickIndex(mLeftThumb);

        // The thumb label is set before the index is updated below, so it can show the index from
        // before the snap.
        if (mFirstSetThumb) {
            mLeftThumb.setXValue(getResources().getString(R.string.net_promoter_drag_me));

        } else {
            mLeftThumb.setXValue(String.valueOf(mLeftIndex));
        }
        // The listener fires only when the snapped index differs from the stored one.
        if (newIndex != mLeftIndex) {
            mLeftIndex = newIndex;

            // Call listener
            if (mListener != null) {
                mListener.onIndexChangeListener(this, mLeftIndex);
            }
        }
    }

    /**
     * Sets the left thumb index
     *
     * @param index
     *            Desired index
     */
    public void setThumbIndices(int index) {
        // If the index is out of range, throw an exception
        if (indexOutOfRange(index)) {

            Log.e(TAG, "A thumb index is out of bounds. Check that it is between 0 and mTickCount - 1");
            throw new IllegalArgumentException("A thumb index is out of bounds. Check that it is between 0 and "
                    + "mTickCount - 1");
        }

        // Setting an index explicitly ends first-use mode, so a later setTickCount keeps this
        // index.
        if (mFirstSetTickCount) {
            mFirstSetTickCount = false;
        }

        // Set thumbs
        mLeftIndex = index;
        // Call listener
        createThumbs();
        if (mListener != null) {
            mListener.onIndexChangeListener(this, mLeftIndex);
        }

        // Redraw
        invalidate();
        requestLayout();
    }

    public void setTickCount(int tickCount) {
        if (isValidTickCount(tickCount)) {
            mTickCount = tickCount;
            if (mFirstSetTickCount) {
                mLeftIndex = 0;
                // Call listener
                if (mListener != null) {
                    mListener.onIndexChangeListener(this, mLeftIndex);
                }
            }

            // Shrinking the tick count can leave the old index beyond the last tick, so it is
            // reset to 0.
            if (indexOutOfRange(mLeftIndex)) {
                mLeftIndex = 0;
                // Call listener
                if (mListener != null) {
                    mListener.onIndexChangeListener(this, mLeftIndex);
                }
            }

            // The bar is built before the thumbs, but getMarginLeft reads the old thumb. On the
            // first call there is no thumb yet, so the margin is 0.
            createBar();
            createThumbs();
        } else {
            Log.e(TAG, "tickCount less than 2; invalid tickCount.");
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");
        }
    }


    /**
     * Functions related to setup and user interaction
     */
    /** Draws the bar and thumbs onto the canvas */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the bar and the thumbs
        mBar.draw(canvas);
        mLeftThumb.draw(canvas);

    }

    public int horizontalThreshold = 10;
    public int verticalThreshold = Integer.MAX_VALUE;
    public int mPrevMoveX;
    public int mPrevMoveY;

    /**
     * Gets the coordinates of the user's touch event
     *
     * @param event
     *            The MotionEvent to handle
     * @return Whether the event was handled
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // If the bar or widget isn't enabled, send no response to touch events
        if (!isEnabled()) {
            return false;
        }

        // Switch on the event actions
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_OUTSIDE:
                // Movement is measured from the previous event, not from the touch-down point. The
                // view counts as dragging once one step exceeds 10 px horizontally.
                int distanceX = mPrevMoveX - (int) event.getX();
                int distanceY = mPrevMoveY - (int) event.getY();
                if (Math.abs(distanceX) > horizontalThreshold
                        || Math.abs(distanceY) > verticalThreshold || isMoving) {
                    isMoving = true;
                    String distanceXMessage = "distanceX: " + distanceX;
                    String distanceYMessage = "distanceY: " + distanceY;
                    onActionMove(event.getX());

                    // While dragging, the parent is stopped from taking over the gesture, for
                    // example by scrolling.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mPrevMoveX = (int) event.getX();
                mPrevMoveY = (int) event.getY();
                break;

            // Set finger down ACTION
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                mPrevMoveX = (int) event.getX();
                mPrevMoveY = (int) event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                float y = event.getY();
                // The thumb is pressed only on lift, which clears the prompt; onActionUp then
                // snaps and releases it.
                onActionDown();

                // Call ACTION_UP
                onActionUp(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (!isMoving) {
                    // mPrevMoveX and mPrevMoveY hold the last move position, not the down
                    // position. The click result is not used.
                    isAClick(mPrevMoveX, x, mPrevMoveY,  y);
                }
                isMoving = false;
                break;
            default:

                break;

        }
        String movingMessage = "isMoving: " + String.valueOf(isMoving);
        return true;
    }

    public static final float CLICK_ACTION_THRESHHOLD = 5.0f;

    private boolean isAClick(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > CLICK_ACTION_THRESHHOLD/* =5 */|| differenceY > CLICK_ACTION_THRESHHOLD) {
            return false;
        }
        return true;
    }


    /**
     * On finger down action
     */
    public void onActionDown() {

        // Press the thumb
        pressThumb(mLeftThumb);
        mFirstSetThumb = false;

    }


    public void onActionMove(float x) {
        moveThumb(mLeftThumb, x);

        // Set the pin value of that active thumb
        int newIndex = mBar.getNearestTickIndex(mLeftThumb);
        if (newIndex != mLeftIndex) {
            mLeftIndex = newIndex;

            // Call listener
            if (mListener != null) {
                mListener.onIndexChangeListener(this, mLeftIndex);
            }
        }
    }

    /**
     * Moves the thumb to the specified x-coordinate
     *
     * @param x
     *            The x-coordinate to move the thumb to
     */
    private void moveThumb(NetPromoterThumb thumb, float x) {
        // Check if x is in the range
        if (x < mBar.getLeftX() || x > mBar.getRightX()) {
            // Touches beyond the bar ends leave the thumb where it was instead of clamping it to
            // the end.
            Log.w("TAG", "index out of bounds");
        } else {
            thumb.setX(x);

            // Set the pin value of that active thumb
            thumb.setXValue(String.valueOf(mBar.getNearestTickIndex(thumb)));

            invalidate();
        }
    }

    /**
     * On finger up action
     */
    public void onActionUp(float x) {
        String xWillMessage = "onActionUp: " + x;
        if (mLeftThumb.isPressed()) {

            // A throwaway thumb at the lift position is used only to compute the nearest tick,
            // without moving the real thumb first.
            NetPromoterThumb thumbTemp = new NetPromoterThumb(getContext(), 0, mThumbColorNormal, mThumbColorPressed, mThumbRadiusDP,
                    mThumbImageNormal, mThumbImagePressed);
            thumbTemp.setX(x);
            int score = mBar.getNearestTickIndex(thumbTemp);
            String scoreMessage = "score: " + score;
            // The score is persisted even when it falls outside the current tick range.
            MainApplication.getPreferences().edit().putInt("pref_net_promoter_score", score).apply();

            if (!indexOutOfRange(score)) {
                mLeftThumb.setX(x);
                mLeftThumb.setXValue(String.valueOf(score));
                if (score != mLeftIndex) {
                    mLeftIndex = score;

                    // Call listener
                    if (mListener != null) {
                        mListener.onIndexChangeListener(this, mLeftIndex);
                    }
                }

            }
            releaseThumb(mLeftThumb);
        }
    }

    /**
     * Helper methods
     */
    /**
     * Initializes the RangeBar with the attributes from the XML file
     *
     * @param context
     * @param attrs
     */
    private void rangeBarInit(Context context, AttributeSet attrs) {
        // Initialize values from XML attributes
        TypedArray a = context.obtainStyledAttributes(attrs, soltator.web.app.common.R.styleable.RangeBar, 0, 0);

        try {
            // Attributes are read by fixed index in the RangeBar styleable, so the indices must
            // match its declaration order.
            Integer tickCount = a.getInteger(7, DEFAULT_TICK_COUNT);

            if (isValidTickCount(tickCount)) {
                mTickCount = tickCount;

                // A valid XML tick count always resets the index to 0, overriding the default of
                // 5.
                mLeftIndex = 0;
                // Call listener
                if (mListener != null) {
                    mListener.onIndexChangeListener(this, mLeftIndex);
                }
            } else {
                Log.e(TAG, "tickCount less than 2; invalid tickCount. XML input ignored.");
            }

            // getDimension converts to pixels even though the field is named in dp; the defaults
            // are used as given.
            mTickHeightDP = a.getDimension(8, DEFAULT_TICK_HEIGHT_DP);
            mBarWeight = a.getDimension(1, DEFAULT_BAR_WEIGHT_PX);
            mBarColor = a.getColor(0, DEFAULT_BAR_COLOR);

            mThumbRadiusDP = a.getDimension(6, DEFAULT_THUMB_RADIUS_DP);
            mThumbImageNormal = a.getResourceId(4, DEFAULT_THUMB_IMAGE_NORMAL);
            mThumbImagePressed = a.getResourceId(5, DEFAULT_THUMB_IMAGE_PRESSED);

            mThumbColorNormal = a.getColor(2, DEFAULT_THUMB_COLOR_NORMAL);
            mThumbColorPressed = a.getColor(3, DEFAULT_THUMB_COLOR_PRESSED);

        } finally {
            a.recycle();
        }
    }

    /**
     * Determines if the mTickCount specified is valid.
     *
     * @param tickCount
     *            The number to check
     * @return True if the number is valid, false otherwise
     */
    private boolean isValidTickCount(int tickCount) {
        return (tickCount > 1) ? true : false;
    }

    /**
     * Determines if the index is less than 0 or greater than or equal to
     * mTickCount
     *
     * @param leftThumbIndex
     *            The left thumb's index
     * @return True if the index is less than 0 or greater than or equal to
     *         mTickCount, false otherwise
     */
    public boolean indexOutOfRange(int leftThumbIndex) {
        return leftThumbIndex < 0 || leftThumbIndex >= mTickCount;
    }


    /**
     * Creates the NetPromoterBar with the given context, x-coordinate of left edge,
     * length and y-coordinate
     */
    private void createBar() {
        // The left edge is three thumb half-widths, matching onSizeChanged, and getBarLength
        // subtracts six half-widths to match.
        mBar = new NetPromoterBar(getContext(), 3f * getMarginLeft(), getYPos(), getBarLength(), mTickCount,
                mTickHeightDP, mBarWeight, mBarColor);
        invalidate();
    }

    /**
     * Creates the thumb
     */
    private void createThumbs() {

        Context context = getContext();

        float y = getYPos();

        // Create thumb with the given radius, color, and coordinates
        mLeftThumb = new NetPromoterThumb(context, y, mThumbColorNormal, mThumbColorPressed, mThumbRadiusDP,
                mThumbImageNormal, mThumbImagePressed);

        // Initialize thumbs to the desired indices
        float xLeft = getMarginLeft() * 3f;
        float barLength = getBarLength();


        // With 11 ticks and index 4, the thumb sits 0.4 of the bar length past the left margin.
        xLeft += ((float) mLeftIndex / (float) (mTickCount - 1)) * barLength;

        mLeftThumb.setX(xLeft);

        if (mFirstSetThumb) {
            mLeftThumb.setXValue(getResources().getString(R.string.net_promoter_drag_me));

        } else {
            mLeftThumb.setXValue(String.valueOf(mLeftIndex));
        }

        invalidate();
    }



    /**
     * Calculates the x-value for the bar to start at
     *
     * @return The x-value of the coordinate
     */
    private float getMarginLeft() {
        // Before the first thumb exists, the margin is 0.
        return mLeftThumb != null ? mLeftThumb.getHalfWidth() : 0f;
    }

    /**
     * Calculates the bar length to be the width minus the padding of the two thumbs
     *
     * @return The length of the NetPromoterBar
     */
    private float getBarLength() {
        return getWidth() - 6f * getMarginLeft();
    }

    /**
     * Calculates the y-value for the NetPromoterBar and thumbs to be drawn at (the
     * vertical middle)
     *
     * @return The y-value of the NetPromoterBar midpoint
     */
    private float getYPos() {
        return getHeight() / 2f;
    }

    /**
     * Presses the given thumb (i.e. highlights it and displays the
     * accompanying pin value)
     *
     * @param thumb
     *            The thumb to be pressed
     */
    private void pressThumb(NetPromoterThumb thumb) {
        if(mFirstSetTickCount){
            mFirstSetTickCount = false;
        }
        // Pressing hides the popup, and releasing sets the flag again through rate.
        MainApplication.getPreferences().edit().putBoolean("pref_show_popup",false).apply();
        thumb.press();
        invalidate();
    }

    public void rate() {
        CommonHelpers.putBooleanPref("pref_show_popup",true);
    }

    public int getLeftIndex() {
        return mLeftIndex;
    }

    /**
     * Releases the given thumb and snaps it to the nearest tick
     *
     * @param thumb
     *            The thumb to be released
     */
    private void releaseThumb(NetPromoterThumb thumb) {
        rate();
        // The thumb snaps to the exact tick position first, so the label below is computed from
        // the snapped position.
        thumb.setX(mBar.getNearestTickCoordinate(thumb));
        thumb.setXValue(String.valueOf((mBar.getNearestTickIndex(thumb))));

        thumb.release();
        invalidate();
    }

    /**
     * Inner classes
     */
    /** Listener called when the left index changes */
    public interface OnRangeBarChangeListener {
        public void onIndexChangeListener(NetPromoterRangeBar rangeBar, int leftThumbIndex);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener l) {
        mListener = l;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            mTickCount = bundle.getInt("TICK_COUNT");
            mTickHeightDP = bundle.getFloat("TICK_HEIGHT_DP");
            mBarWeight = bundle.getFloat("BAR_WEIGHT");
            mBarColor = bundle.getInt("BAR_COLOR");
            mThumbImageNormal = bundle.getInt("THUMB_IMAGE_NORMAL");
            mThumbImagePressed = bundle.getInt("THUMB_IMAGE_PRESSED");
            mThumbRadiusDP = bundle.getFloat("THUMB_RADIUS_DP");
            mThumbColorNormal = bundle.getInt("THUMB_COLOR_NORMAL");
            mThumbColorPressed = bundle.getInt("THUMB_COLOR_PRESSED");
            mLeftIndex = bundle.getInt("LEFT_INDEX");
            mFirstSetTickCount = bundle.getBoolean("FIRST_SET_TICK_COUNT");

            // Re-create bar with previous parameters
            setThumbIndices(mLeftIndex);
            // setTickCount rebuilds the bar and thumb. Because mFirstSetTickCount was cleared by
            // setThumbIndices, the index is kept.
            setTickCount(mTickCount);

            super.onRestoreInstanceState(bundle.getParcelable("instanceState"));
            return;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("TICK_COUNT", mTickCount);
        bundle.putFloat("TICK_HEIGHT_DP", mTickHeightDP);
        bundle.putFloat("BAR_WEIGHT", mBarWeight);
        bundle.putInt("BAR_COLOR", mBarColor);
        bundle.putInt("THUMB_IMAGE_NORMAL", mThumbImageNormal);
        bundle.putInt("THUMB_IMAGE_PRESSED", mThumbImagePressed);
        bundle.putFloat("THUMB_RADIUS_DP", mThumbRadiusDP);
        bundle.putInt("THUMB_COLOR_NORMAL", mThumbColorNormal);
        bundle.putInt("THUMB_COLOR_PRESSED", mThumbColorPressed);
        bundle.putInt("LEFT_INDEX", mLeftIndex);
        bundle.putBoolean("FIRST_SET_TICK_COUNT", mFirstSetTickCount);

        return bundle;
    }

    public void setFirstThumb(boolean firstSetThumb) {
        mFirstSetThumb = firstSetThumb;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizing is delegated to BaseView, which uses the desired 500 by 100 size below.
        onViewMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getDesiredWidth() {
        return 500;
    }

    @Override
    public int getDesiredHeight() {
        return 100;
    }
}
