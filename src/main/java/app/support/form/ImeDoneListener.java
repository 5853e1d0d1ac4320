/*
 * Turns the keyboard's send action into a click on the host's send button; returning false leaves
 * the event unconsumed for default handling.
 */
package app.support.form;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ImeDoneListener implements TextView.OnEditorActionListener {

    public final ViewUpdater host;

    public ImeDoneListener(ViewUpdater host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            host.sendButton.performClick();
        }
        return false;
    }
}
