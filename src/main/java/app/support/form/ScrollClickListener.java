/*
 * Expands the screen's bottom sheet on any click by setting its behaviour to STATE_EXPANDED; the
 * clicked view is not inspected.
 */
package app.support.form;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class ScrollClickListener
    implements View.OnClickListener
{
    public final ViewUpdater screen;

    public ScrollClickListener(ViewUpdater screen)
    {
        this.screen = screen;
    }

    @Override
    public void onClick(View v)
    {
        this.screen.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
