/*
 * Sets the ViewUpdater's sheet behavior to STATE_EXPANDED on click, whatever state the sheet is in
 * at the time; the clicked view is not used.
 */
package app.support.form;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** The collapsed picker's header: opens the sheet to its full height. */
public class ExpandHeaderClickListener implements View.OnClickListener {
    public final ViewUpdater screen;

    public ExpandHeaderClickListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
