/*
 * Shows or hides the text describing setup progress whenever the observed flags change, using GONE
 * so the hidden text leaves no gap in the layout.
 */
package app.chat.setup;

import android.view.View;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

public class ProgressDescriptionVisibilityObserver implements OnChangeListener {

    public final UserSetupFragment fragment;

    public ProgressDescriptionVisibilityObserver(UserSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object to) {
        // The cast requires ObservableFlags, and the fragment's description view must already be
        // found before changes arrive.
        if (((ObservableFlags) to).visible) {
            fragment.progressDescriptionView.setVisibility(View.VISIBLE);
        } else {
            fragment.progressDescriptionView.setVisibility(View.GONE);
        }
    }
}
