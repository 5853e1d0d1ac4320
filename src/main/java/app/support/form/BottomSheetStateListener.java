/*
 * Keeps the sheet overlay of a ViewUpdater in step with a Material bottom sheet: a settled
 * collapsed state calls expandSheetOverlay, a settled expanded state calls collapseSheetOverlay,
 * and while settling the slide offset picks between the two.
 */
package app.support.form;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    public final ViewUpdater screen;

    public BottomSheetStateListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
            ViewUpdater.expandSheetOverlay(screen);
        } else if (BottomSheetBehavior.STATE_EXPANDED == newState) {
            ViewUpdater.collapseSheetOverlay(screen);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Acts only while the sheet is settling; an offset above 0.5 takes the expanded-state
        // branch, and anything else takes the collapsed one.
        if (slideOffset > 0.5 && screen.sheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
            ViewUpdater.collapseSheetOverlay(screen);
        } else if (screen.sheetBehavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
            ViewUpdater.expandSheetOverlay(screen);
        }
    }

}
