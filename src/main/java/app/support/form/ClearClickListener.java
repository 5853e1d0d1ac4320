/*
 * Empties the ViewUpdater's search field on click; setting the text fires that field's text
 * watchers with an empty string.
 */
package app.support.form;

import android.view.View;

/** The picker's clear button: empties the search field (the search then lists every option again). */
public class ClearClickListener implements View.OnClickListener {
    public final ViewUpdater screen;

    public ClearClickListener(ViewUpdater screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.searchField.setText("");
    }
}
