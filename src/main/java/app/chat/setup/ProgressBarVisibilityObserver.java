/*
 * Shows or hides the setup screen's progress bar whenever the observed flags change, using GONE so
 * the hidden bar takes no layout space.
 */
package app.chat.setup;

import android.view.View;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

public class ProgressBarVisibilityObserver implements OnChangeListener {

    public final UserSetupFragment fragment;

    public ProgressBarVisibilityObserver(UserSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object to) {
        // The cast requires ObservableFlags, and the fragment's progressBar must be set before the
        // first change arrives.
        if (((ObservableFlags) to).visible) {
            fragment.progressBar.setVisibility(View.VISIBLE);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
