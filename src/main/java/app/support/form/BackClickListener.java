/*
 * Forwards any click on the view it is set on to the ViewUpdater's resetInputMode; the clicked
 * view itself is not used.
 */
package app.support.form;

import android.view.View;

/** The picker's back arrow: leaves search mode (the header and its buttons come back, the query is cleared). */
public class BackClickListener implements View.OnClickListener {
    public final ViewUpdater screen;

    public BackClickListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.resetInputMode();
    }
}
