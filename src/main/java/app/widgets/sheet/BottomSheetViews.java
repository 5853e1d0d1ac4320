package app.widgets.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet over the chat: the sheet view, the dimming overlay behind it (may be null) and the
 * callbacks told of its state.
 */
public class BottomSheetViews {
    public View sheet;
    public View overlay;
    public final List<BottomSheetBehavior.BottomSheetCallback> callbacks = new ArrayList<>();

    public void setVisible(boolean visible) {
        sheet.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (overlay != null) {
            overlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
