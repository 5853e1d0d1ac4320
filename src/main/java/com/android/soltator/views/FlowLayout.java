/*
 * Lays children out left to right in rows and starts a new row when the next child would cross the
 * width limit. onMeasure walks the children once to find the right edge of the widest row and the
 * lowest bottom edge, and sizes the view from these. onLayout repeats the same wrap with the
 * measured sizes and places each child, mirroring positions in right-to-left layouts. Both passes
 * skip GONE children and add itemSpacing between neighbours and lineSpacing between rows, both in
 * pixels. singleLine turns wrapping off.
 */
package com.android.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

public class FlowLayout extends ViewGroup {

  public int lineSpacing = 0;
  public int itemSpacing = 0;
  public boolean singleLine;


  /**
   * Resolves one side from its spec: EXACTLY keeps the given size, AT_MOST caps the children's
   * extent (size 300, children 340 gives 300, children 120 gives 120), and UNSPECIFIED uses the
   * children's extent.
   */
  public static int getMeasuredDimension(int size, int mode, int childrenEdge) {
    switch (mode) {
      case MeasureSpec.EXACTLY: {
        return size;
      }
      case MeasureSpec.AT_MOST: {
        return Math.min(childrenEdge, size);
      }
      case MeasureSpec.UNSPECIFIED: {
        return childrenEdge;
      }
    }
    return childrenEdge;
  }



  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);


  }




  /**
   * Places children using the sizes from onMeasure; the wrap limit comes from the bounds given
   * here.
   */
  @Override
  public void onLayout(boolean changed, int l, int t, int r, int b) {
    if (getChildCount() == 0) {
      return;
    }

    // In left-to-right layouts paddingRight holds the left padding, where rows start, and
    // paddingLeft holds the right padding; right-to-left keeps the getters' own sides.
    final boolean isRtlLocale = ViewCompat.getLayoutDirection(FlowLayout.this) == View.LAYOUT_DIRECTION_RTL;
    int paddingRight = isRtlLocale ? getPaddingRight() : getPaddingLeft();
    int paddingLeft = isRtlLocale ? getPaddingLeft() : getPaddingRight();
    int x = paddingRight;
    int y = getPaddingTop();
    // lowest bottom edge of the children placed so far
    int childBottom = y;
    // Wrap limit measured from the left edge, less the end-side padding.
    int width = r - l - paddingLeft;

    for (int i = 0, len = getChildCount(); i < len; i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == View.GONE) {
        continue;
      }

      MarginLayoutParams lp = null;
      int marginStart = 0;
      int marginEnd = 0;
      LayoutParams layoutParams = child.getLayoutParams();

      if (layoutParams instanceof MarginLayoutParams) {
        lp = (MarginLayoutParams) layoutParams;
        marginStart = MarginLayoutParamsCompat.getMarginStart(lp);
        marginEnd = MarginLayoutParamsCompat.getMarginEnd(lp);
      }


      // With width 200 and x at 150, a 60-wide child without margins reaches 210, so it moves to
      // the row start below the lowest child placed so far.
      if (!this.singleLine && x + marginStart + child.getMeasuredWidth() > width) {
        x = paddingRight;
        y = childBottom + lineSpacing;
      }

      int left = x + marginStart;
      int right = left + child.getMeasuredWidth();
      int top = y;
      int bottom = top + child.getMeasuredHeight();
      childBottom = Math.max(childBottom, bottom);

      // Mirrors the left-to-right slot across width: with width 300, a child at 10..60 is placed
      // at 240..290.
      if (isRtlLocale) {
        child.layout(width - right, top, width - x - marginStart, bottom);
      } else {
        child.layout(left, top, right, bottom);
      }

      // The next child starts after this one's margins plus itemSpacing.
      x += marginStart + marginEnd + child.getMeasuredWidth() + itemSpacing;
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

    final int childWidth = MeasureSpec.getSize(widthMeasureSpec);
    final int childWidthMode = MeasureSpec.getMode(widthMeasureSpec);
    final int childHeight = MeasureSpec.getSize(heightMeasureSpec);
    final int childHeightMode = MeasureSpec.getMode(heightMeasureSpec);

    int measureWidth = childWidth;
    // without a width limit, never wrap
    if (childWidthMode != MeasureSpec.AT_MOST && childWidthMode != MeasureSpec.EXACTLY) {
      measureWidth = Integer.MAX_VALUE;
    }

    // get the padding
    final int paddingLeft = getPaddingLeft();
    final int paddingTop = getPaddingTop();
    final int paddingRight = getPaddingRight();

    // size of this view: right edge of the widest row and
    // lowest bottom edge of the children
    int viewSize_width = 0;
    int viewSize_height = paddingTop;

    int x = paddingLeft;
    int y = paddingTop;

    // the width used to determine wrapping
    final int maxWidth = measureWidth - paddingRight;

    // child view's layout params
    ViewGroup.LayoutParams lp;
    int childWidth_cell;
    int childHeight_cell;

    for (int i = 0, len = getChildCount(); i < len; i++) {
      View child = getChildAt(i);

      if (child.getVisibility() == View.GONE) {
        continue;
      }

      // this view consumes the specs given to it
      measureChild(child, widthMeasureSpec, heightMeasureSpec);

      int leftMargin = 0;
      int rightMargin = 0;

      lp = child.getLayoutParams();

      if (lp instanceof ViewGroup.MarginLayoutParams) {
        MarginLayoutParams margins = (MarginLayoutParams) lp;
        leftMargin = margins.leftMargin;
        rightMargin = margins.rightMargin;
      }

      // Only the left margin counts toward fitting; the right margin is added after the child is
      // placed.
      childWidth_cell = leftMargin + child.getMeasuredWidth();
      childHeight_cell = child.getMeasuredHeight() ;


      // if the child will not fit within the width boundaries,
      // then advance to the next row
      final boolean newLine = x + childWidth_cell > maxWidth && !this.singleLine;
      if (newLine) {
        x = paddingLeft;
        // A new row starts below the lowest child bottom measured so far.
        y = viewSize_height + lineSpacing;
      }

      x += leftMargin;

      int l = x;
      int t = y;
      int r = l + child.getMeasuredWidth();

      // The widest edge seen so far, without the child's right margin.
      viewSize_width = Math.max(r, viewSize_width);


      x += rightMargin + child.getMeasuredWidth();
      x += itemSpacing;

      // The height follows the lowest child bottom so far, and new rows start from it.
      viewSize_height = Math.max(viewSize_height, t + childHeight_cell);
    }

    // The width is the right edge of the widest row, with the right padding added.
    final int width = getMeasuredDimension(childWidth, childWidthMode, viewSize_width + paddingRight);
    final int height = getMeasuredDimension(childHeight, childHeightMode, viewSize_height + getPaddingBottom());
    setMeasuredDimension(width, height);
  }
}
