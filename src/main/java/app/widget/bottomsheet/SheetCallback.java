/*
 * Forwards every report the sheet behaviour makes to each entry of sheet.callbacks, passing the
 * view, state and offset through unchanged.
 */
package app.widget.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The sheet behaviour's callback: hands each state change and slide to the sheet's callbacks. */
public class SheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetViews sheet;

    public SheetCallback(BottomSheetViews sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Callbacks are told in list order with the same arguments; with an empty list the report
        // goes nowhere.
        for (BottomSheetBehavior.BottomSheetCallback callback : sheet.callbacks) {
            callback.onStateChanged(bottomSheet, newState);
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        for (BottomSheetBehavior.BottomSheetCallback callback : sheet.callbacks) {
            callback.onSlide(bottomSheet, slideOffset);
        }
    }
}
