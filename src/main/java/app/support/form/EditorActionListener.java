/*
 * Handles only the keyboard's search action, by hiding the keyboard and consuming the event.
 */
package app.support.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The search field's keyboard action: the search runs as the user types, so "search" just closes the keyboard. */
public class EditorActionListener implements TextView.OnEditorActionListener {
    public final ViewUpdater screen;

    public EditorActionListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_ACTION_SEARCH is matched on the action id alone; the key event, which can be null,
        // is never read.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            screen.hideKeyboard();
            return true;
        }
        // Returning false for any other action, such as done or next, leaves it to the text view's
        // default handling.
        return false;
    }
}
