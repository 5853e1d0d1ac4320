/*
 * Base CoordinatorLayout behavior that turns nested vertical scroll events into direction-aware
 * callbacks for subclasses. Scrolls and pre-scrolls each keep a running offset and a direction.
 * When movement reverses against the sign of the offset, the offset resets to zero and the
 * direction becomes 1 for positive movement or -1 for negative. Flings take their direction from
 * the sign of the vertical velocity. Only vertical nested scrolls are accepted, and no state is
 * saved.
 */
package com.soltator.android.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.WindowInsetsCompat;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Running sums of unconsumed scroll and of pre-scroll distance. Each restarts from zero on a
     * reversal.
     */
    public int scrollOffset = 0;
    public int nestedScrollOffset = 0;

    /**
     * The directions stay 0 until the first reversal, since a reversal is the only time they are
     * set by scrolling.
     */
    public int scrollDirection = 0;
    public int nestedScrollDirection = 0;

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollingBehavior() {
    }

    public abstract void onDirectionalScroll(CoordinatorLayout coordinatorLayout, V child, int direction, int axes, int scrollOffset);

    public abstract boolean onDirectionalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int consumed);

    public abstract void onDirectionalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int direction);

    @SuppressLint("WrongConstant")
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Example: dyUnconsumed values of 10, 10 and -5 give offsets of 10 and 20. On -5 the
        // offset is positive, so it resets to 0 with direction -1 and then ends at -5.
        if (dyUnconsumed > 0 && scrollOffset < 0) {
            scrollOffset = 0;
            scrollDirection = 1;
        } else if (dyUnconsumed < 0 && scrollOffset > 0) {
            scrollOffset = 0;
            scrollDirection = -1;
        }

        scrollOffset += dyUnconsumed;

        onDirectionalScroll(coordinatorLayout, child, scrollDirection, dyConsumed, scrollOffset);
    }

    /*
     *
     * ON_PRE_SCROLL
     *
     */

    @SuppressLint("WrongConstant")
    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        // The same reversal rule as onNestedScroll is applied here, driven by the raw dy offered
        // before the target scrolls.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);

        if (dy > 0 && nestedScrollOffset < 0) {
            nestedScrollOffset = 0;
            nestedScrollDirection = 1;
        } else if (dy < 0 && nestedScrollOffset > 0) {
            nestedScrollOffset = 0;
            nestedScrollDirection = -1;
        }

        nestedScrollOffset += dy;

        onDirectionalPreScroll(coordinatorLayout, child, target, dx, dy, consumed, nestedScrollDirection);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // Flings are never consumed before the target sees them.
        return false;
    }

    /*
     *
     * ON_NESTED_FLING
     *
     */

    @SuppressLint("WrongConstant")
    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        // A zero vertical velocity counts as direction -1.
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);

        nestedScrollDirection = velocityY > 0F?1:-1;

        // Whatever the subclass returns is reported as whether the fling was consumed.
        return onDirectionalFling(coordinatorLayout, child, target, velocityX, velocityY, nestedScrollDirection);
    }

    /*
     *
     * ON_START_SCROLL & ON_STOP_SCROLL
     *
     */

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2 is the vertical scroll axis flag
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
        // The result of the super call is ignored, and the insets are passed on unchanged.
        super.onApplyWindowInsets(coordinatorLayout, child, insets);
        return insets;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        // Returns an empty state, so offsets and directions restart at zero after recreation.
        return View.BaseSavedState.EMPTY_STATE;
    }
}
