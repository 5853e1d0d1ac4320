/*
 * Horizontal strip of tab title views that draws an underline bar beneath the selected title.
 * onViewPagerPageChanged stores the page and scroll fraction and redraws. onDraw slides the bar
 * between the selected title and the next one in proportion to that fraction.
 */
package com.android.soltator.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.soltator.android.views.R;

import androidx.core.content.ContextCompat;

public class FilterSlidingTabStrip extends LinearLayout {

   public static final int SELECTED_INDICATOR_THICKNESS_DIPS = 2;
   public final Paint mSelectedIndicatorPaint, mSelectedIndicatorPaintTransparent;
   public final int mSelectedIndicatorThickness;
   public boolean showIndicator = true;

   public int mSelectedPosition;
   public float mSelectionOffset;

   public FilterSlidingTabStrip(Context context) {
      this(context, null);
   }

   public FilterSlidingTabStrip(Context context, AttributeSet attrs) {
      super(context, attrs);

      // Without this, a LinearLayout with no background skips onDraw.
      setWillNotDraw(false);

      final float density = getResources().getDisplayMetrics().density;

      // Truncated to whole pixels: density 1.5 gives 3.
      mSelectedIndicatorThickness = (int) (SELECTED_INDICATOR_THICKNESS_DIPS * density);

      mSelectedIndicatorPaint = new Paint();
      mSelectedIndicatorPaint.setColor(ContextCompat.getColor(context, R.color.interactive_text));
      
      // When hidden, the bar is drawn with this paint instead of being skipped.
      mSelectedIndicatorPaintTransparent = new Paint();
      mSelectedIndicatorPaintTransparent.setColor(ContextCompat.getColor(context, R.color.transparent));

   }

   @Override
   public void addView(View view) { 
      super.addView(view);
   }

   @Override
   public void onDraw(Canvas canvas) {
      final int height = getHeight();

      final int childCount = getChildCount();

      if (childCount > 0) {
         // mSelectedPosition must be a valid child index.
         final View selectedTitle = getChildAt(mSelectedPosition);

         int left = selectedTitle.getLeft();
         int right = selectedTitle.getRight();

         if (mSelectionOffset > 0f && mSelectedPosition < (getChildCount() - 1)) {
            View nextTitle = getChildAt(mSelectedPosition + 1);
            // With offset 0.25, selected 0–100 and next 100–220, the bar spans 25 to 130.
            left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
            right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
         }

         canvas.drawRect(left, height - mSelectedIndicatorThickness, right, height, showIndicator ? mSelectedIndicatorPaint : mSelectedIndicatorPaintTransparent);
      }
   }

   public void onViewPagerPageChanged(int position, float positionOffset) {
      mSelectedPosition = position;
      mSelectionOffset = positionOffset;
      invalidate();
   }

   public void showIndicator(boolean show) {
      // Takes effect on the next redraw; no invalidate here.
      this.showIndicator = show;
   }
}
