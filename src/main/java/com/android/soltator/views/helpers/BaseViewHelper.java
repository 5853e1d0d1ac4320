/*
 * Works out a view's measured width and height from the parent's MeasureSpecs and the size the
 * view would like to be. Each dimension is handled the same way: an EXACTLY spec forces its size,
 * an AT_MOST spec caps the desired size, and any other mode uses the desired size unchanged. The
 * two results are returned together in a ViewMeasure.
 */
package com.android.soltator.views.helpers;

import android.view.View;

public class BaseViewHelper
{
    public static final String TAG = "BaseViewHelper";

    /**
     * Typically called from a custom view's onMeasure, passing its own desired size; the caller
     * still has to apply the result with setMeasuredDimension.
     */
    public static ViewMeasure onViewMeasure(int widthMeasureSpec, int heightMeasureSpec, int desiredWidth, int desiredHeight)
    {
        String message = "desiredWidth: " + desiredWidth;
        // Measure Width
        int width;
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        // For example, an AT_MOST spec of 300 with a desired width of 400 gives 300, while an
        // UNSPECIFIED spec gives 400.
        if (widthMode == View.MeasureSpec.EXACTLY)
        {
            // Must be this size
            width = widthSize;
        } else if (widthMode == View.MeasureSpec.AT_MOST)
        {
            // Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else
        {
            // Be whatever you want
            width = desiredWidth;
        }

        // Measure Height
        int height;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        // Uses the same three cases as the width; for example, an EXACTLY spec of 120 gives 120
        // whatever the desired height is.
        if (heightMode == View.MeasureSpec.EXACTLY)
        {
            // Must be this size
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST)
        {
            // Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else
        {
            // Be whatever you want
            height = desiredHeight;
        }

        String message2 = "width: " + width;

        return new ViewMeasure(width, height);
    }

    /**
     * Immutable pair holding the measured width and height, set once in the constructor.
     */
    public static class ViewMeasure
    {
        public final int width;
        public final int height;

        public ViewMeasure(int width, int height)
        {
            this.width = width;
            this.height = height;
        }
    }
}
