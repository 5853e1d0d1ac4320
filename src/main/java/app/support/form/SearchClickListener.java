/*
 * Switches the picker header into search mode by changing the visibility of views held in a shared
 * ViewUpdater, then asks the input method to show the keyboard on the search field.
 */
package app.support.form;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The picker's search button: enters search mode, the reverse of ViewUpdater.resetInputMode (the search field
 * and back arrow replace the header text and its buttons) and the keyboard opens on the field.
 */
public class SearchClickListener implements View.OnClickListener {
    public final ViewUpdater screen;

    public SearchClickListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.hintView.setVisibility(View.GONE);
        screen.attachButton.setVisibility(View.GONE);
        screen.attachCancelButton.setVisibility(View.GONE);
        screen.cancelAttachButton.setVisibility(View.VISIBLE);
        screen.searchField.setVisibility(View.VISIBLE);
        // Focus is requested before showSoftInput because that call only acts on a focused view.
        // The null check covers a missing input method service.
        screen.searchField.requestFocus();
        InputMethodManager imm = (InputMethodManager) screen.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(screen.searchField, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
