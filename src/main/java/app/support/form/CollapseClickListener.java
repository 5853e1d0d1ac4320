/*
 * Sets the ViewUpdater's sheet behavior to STATE_COLLAPSED on click, whatever state the sheet is
 * in at the time; the clicked view is not used.
 */
package app.support.form;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The expanded picker's collapse button: the sheet goes back to its peek height. */
public class CollapseClickListener implements View.OnClickListener {
    public final ViewUpdater screen;

    public CollapseClickListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
