/*
 * Handles a failed server zip-code check: it hides the dialog's progress view, tracks a failure
 * event carrying both messages, and shows the server message.
 */
package app.filter2;

import android.view.View;

import com.soltator.android.CoreApplication;

import app.account.helpers.CartStore;
import app.tracking.EventTracker;
import app.util.ModelConverter;

public class ZipCodeCallback implements CartStore.CartErrorCallback {
    public final ZipCodeDialogFragment fragment;
    public final String source;

    public ZipCodeCallback(ZipCodeDialogFragment fragment, String source) {
        this.fragment = fragment;
        this.source = source;
    }

    @Override
    public void onError(String msg, String debugMessage) {
        this.fragment.progressContainer.setVisibility(View.GONE);
        // The event uses the fragment's own source, not this object's source field, which the
        // dialog fills with the zip code.
        CoreApplication.instance.trackEvent(EventTracker.AnalyticsEvent.ZIP_CODE_REQUEST_ACTION, "Source", this.fragment.source, "Action", "Fail-user", "App Message: " + msg + " <--> Server message: " + debugMessage);
        // The message is shown only while an activity exists and is not finishing.
        if (this.fragment.getActivity() != null && !this.fragment.getActivity().isFinishing())
            ModelConverter.showMessage(this.fragment.getActivity(), debugMessage);
    }
}
