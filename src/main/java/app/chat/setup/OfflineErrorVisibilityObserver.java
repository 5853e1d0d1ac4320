/*
 * Shows or hides the setup screen's offline error view whenever the observed flags change, using
 * GONE so the hidden view takes no layout space.
 */
package app.chat.setup;

import android.view.View;

import j.i.observable.ObservableFlags;
import j.i.observable.OnChangeListener;

public class OfflineErrorVisibilityObserver implements OnChangeListener {

    public final UserSetupFragment fragment;

    public OfflineErrorVisibilityObserver(UserSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object to) {
        // The cast requires the observable to deliver ObservableFlags, and the fragment's view
        // must already be found in onViewCreated.
        if (((ObservableFlags) to).visible) {
            fragment.offlineErrorView.setVisibility(View.VISIBLE);
        } else {
            fragment.offlineErrorView.setVisibility(View.GONE);
        }
    }
}
