/*
 * CoordinatorLayout behavior that slides its child off the bottom edge when scrolling one way and
 * back when scrolling the other, and keeps it clear of snackbars. onDirectionalPreScroll and
 * onDirectionalFling both route to handleScrollDirection, which animates translationY through one
 * shared animator and, after hiding, schedules a Timer that brings the child back two seconds
 * later. layoutDependsOn passes each sibling to a platform-specific SnackbarCallback that makes
 * room for the child. onDependentViewChanged and onDependentViewRemoved turn scroll handling off
 * and on through the shared enabled flag.
 */
package com.soltator.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.snackbar.Snackbar;

import app.helpers.CommonHelpers;

import java.util.Timer;
import java.util.TimerTask;

public final class BottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {

    public static final Interpolator INTERPOLATOR = new androidx.interpolator.view.animation.LinearOutSlowInInterpolator();
    /**
     * Chosen once per instance by platform level: Lollipop and later pad the snackbar, older
     * versions raise it with a bottom margin.
     */
    public final SnackbarCallback snackbarCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new LollipopSnackbarCallback() : new LegacySnackbarCallback();
    /**
     * Created on the first animation and reused, so a new target cancels any running one.
     */
    public ViewPropertyAnimatorCompat animator;
    public ViewGroup bottomView;
    /**
     * Records the intended state before the animation runs, so repeated scrolls in the same
     * direction start no new animation.
     */
    public boolean isHidden = false;
    /**
     * Height of the first snackbar seen; -1 means none measured yet, and it is never reset, so
     * later snackbars reuse that value.
     */
    public int snackbarHeight = -1;
    /**
     * False while a snackbar is attached and true again once it is removed; handleScrollDirection
     * returns at once while false.
     */
    public boolean enabled = true;
    public boolean translationApplied = false;

    //region Custom behaviour
    /**
     * Since we are always translating the bottomView so the snackbar should be translated also.
     * If the snackbar is shown, no scroll/hide is allowed.
     */

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent,
                     V child, View dependency) {
        // A snackbar change disables scrolling; returning false tells CoordinatorLayout the child
        // was not moved or resized here.
        updateSnackbarState(dependency, child, false/*enabled*/);
        return false;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent,
                  V child, View dependency) {
        updateSnackbarState(dependency, child, true/*enabled*/);
        super.onDependentViewRemoved(parent, child, dependency);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent,
                     V child, View dependency) {
        // Called for each sibling while dependencies are resolved, so both callbacks check for a
        // snackbar layout before changing anything.
        snackbarCallback.onSnackbarChanged(parent, dependency, child);

        return dependency instanceof Snackbar.SnackbarLayout;
    }
    //endregion

    public interface SnackbarCallback {
        public void onSnackbarChanged(CoordinatorLayout parent,
                                      View dependency,
                                      View child);
    }

    public class LegacySnackbarCallback implements SnackbarCallback {

        @Override
        public void onSnackbarChanged(final CoordinatorLayout parent,
                                      final View dependency,
                                      final View child) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                final int targetPadding = child.getMeasuredHeight();
                final int currentPadding = (int) ViewCompat.getTranslationY(child);
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) dependency.getLayoutParams();
                // Lifts the snackbar above the child's visible part, e.g. a 56 px child translated
                // down by 20 px gives a 36 px margin, and a fully hidden one gives 0.
                lp.bottomMargin = targetPadding - currentPadding;

                // Keeps the child drawn above the snackbar within the parent.
                child.bringToFront();
            }
        }
    }

    public class LollipopSnackbarCallback implements SnackbarCallback {

        @Override
        public void onSnackbarChanged(final CoordinatorLayout parent,
                                      final View dependency,
                                      final View child) {
            if (dependency instanceof Snackbar.SnackbarLayout) {
                if (snackbarHeight == -1) {
                    snackbarHeight = dependency.getHeight();
                }

                // Padding is snackbar height plus child height, e.g. 48 + 56 = 104 px, placing the
                // snackbar content above the child.
                final int targetPadding = snackbarHeight + child.getMeasuredHeight();

                dependency.setPadding(
                        dependency.getPaddingLeft(),
                        dependency.getPaddingTop(),
                        dependency.getPaddingRight(),
                        targetPadding);
            }
        }
    }

    /**
     * In dp; a layout elevation attribute replaces it with a pixel value.
     */
    private static final int DEFAULT_ELEVATION_DP = 8;
    public Timer hideTimer;
    /**
     * Order matters: the constructor reads index 0 as the view id and index 1 as the elevation.
     */
    public int[] attrs = new int[] {
            android.R.attr.id,
            android.R.attr.elevation
    };
    public int viewId;
    public int elevation = DEFAULT_ELEVATION_DP;

    //region Custom behaviour
    public BottomNavigationBehavior() {
    }

    /**
     * Reads the optional view id and elevation from the layout attributes.
     *
     * @param context The current {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public BottomNavigationBehavior(final Context context,
                                    final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.obtainStyledAttributes(attrs, this.attrs);

        // -1 when the id attribute is absent, which leaves bottomView unresolved in onLayoutChild.
        viewId = a.getResourceId(0, -1);

        // The dp default is converted to pixels, so both branches give pixels.
        elevation = a.getDimensionPixelSize(1, (int) CommonHelpers.toDimension(context, TypedValue.COMPLEX_UNIT_DIP, elevation));

        a.recycle();
    }

    public static String getTag() {
        return "BottomNavigationBehavior";
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent,
                     V child, int layoutDirection) {
        // Looks up the inner view once, with an id of 0 giving no view; returning false leaves the
        // child's layout to CoordinatorLayout.
        if (bottomView == null && viewId != -1) {
            bottomView = viewId == 0 ? null : (ViewGroup) child.findViewById(viewId);
            if (bottomView != null) {
                ViewCompat.setElevation(bottomView, elevation);
            }
        }

        return false;
    }
    //endregion

    //region VerticalScrollingBehavior
    @Override
    public boolean onDirectionalFling(CoordinatorLayout coordinatorLayout,
                  V child, View target, float velocityX, float velocityY,
                  int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
        return true;
    }

    /**
     * Ordinary scroll steps are ignored; only pre-scroll and fling directions hide or show the
     * child.
     */
    @Override
    public void onDirectionalScroll(CoordinatorLayout coordinatorLayout,
                     V child,
                     int direction,
                     int currentOverScroll,
                     int totalOverScroll) {}

    @Override
    public void onDirectionalPreScroll(CoordinatorLayout coordinatorLayout,
                     V child,
                     View target,
                     int dx,
                     int dy,
                     int[] consumed,
                     int scrollDirection) {
        handleScrollDirection(child, scrollDirection);
    }

    public final void handleScrollDirection(final V child,
                                       final int scrollDirection) {
        if (!enabled) {
            return;
        }

        // Direction -1 shows the view again, direction 1 hides it.
        if (scrollDirection == -1 && isHidden) {
            isHidden = false;
            animateTranslation(child, 0);
        }
        else if (scrollDirection == 1 && !isHidden) {
            isHidden = true;
            // Translating by the child's full height moves it just past its own bottom edge.
            animateTranslation(child, child.getHeight());
            // An open floating action menu is closed as it hides.
            if (child instanceof FloatingActionMenu) {
                final FloatingActionMenu actionMenu = (FloatingActionMenu) child;
                if (actionMenu.isOpened()) {
                    actionMenu.close(true);
                }
            }
            // Only the latest hide schedules a return; a fresh Timer is made each time because a
            // cancelled java.util.Timer cannot schedule again.
            if (hideTimer != null) {
                hideTimer.cancel();
            }
            // Show the view again after two seconds.
            hideTimer = new Timer();
            hideTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BottomNavigationBehavior.getTag();
                    // This runs on the timer's thread, so the animation is posted to the main
                    // looper.
                    isHidden = false;
                    new Handler(Looper.getMainLooper()).post(() -> animateTranslation(child, 0));
                }
            }, 2 * 1000);
        }
    }
    //endregion

    //region animateTranslation
    public final void animateTranslation(final V child,
                                    final int translation) {
        // Duration and interpolator are set only on creation, and the animator stays tied to the
        // first child passed in.
        if (animator == null) {
            animator = ViewCompat.animate(child);
            animator.setDuration(600);
            animator.setInterpolator(INTERPOLATOR);
        }
        else {
            animator.cancel();
        }
        animator.translationY(translation);
        animator.start();
    }
    //endregion

    //region updateSnackbarState
    public final void updateSnackbarState(final View target,
                                     final V child,
                                     final boolean enabled) {
        // Dependencies other than snackbars leave all state unchanged.
        if (target instanceof Snackbar.SnackbarLayout) {

            this.enabled = enabled;

            // With translationApplied set, the child is animated up to minus its height; with it
            // unset and the child at rest nothing happens; with it unset and the child translated,
            // the child snaps to 0 and translationApplied is set.
            if (translationApplied || ViewCompat.getTranslationY(child) == 0.0f) {
                if (translationApplied) {
                    isHidden = true;
                    animateTranslation(child, -child.getHeight());
                }
            }
            else {
                child.setTranslationY(0);
                isHidden = false;
                translationApplied = true;
            }
        }
    }
    //endregion
}
