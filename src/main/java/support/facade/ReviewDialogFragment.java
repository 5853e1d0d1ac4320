/*
 * Shows a review prompt as an alert dialog and reports the user's answer as a REVIEWED_APP
 * analytics event of type "periodic". onCreateDialog copies the "disableReview" and "rurl" extras
 * of the hosting activity's intent into fields, then adds rate, feedback and close buttons, each
 * bound to a listener holding this fragment. Backing out of the dialog reports "later". Teardown
 * may mark reviews disabled and then finishes the host activity.
 */
package support.facade;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.helpshift.R;

import java.util.HashMap;
import java.util.Map;

import sdk.Session;
import app.support.analytics.EventType;
import sdk.util.InstanceHolder;
import app.support.ui.ViewStyler;

public final class ReviewDialogFragment extends androidx.fragment.app.DialogFragment {
    /**
     * These defaults stay only when the hosting intent has no extras; with extras present, a
     * missing "rurl" leaves this null.
     */
    public String reviewUrl = "";
    public boolean disableReview = true;

    public void onCloseRequested(int requestType) {
    }

    public void openUrl(final String url) {
        // Null or empty URLs do nothing; otherwise the trimmed URL is opened only if some
        // installed activity can view it.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url.trim()));
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                getContext().startActivity(intent);
            }
        }
    }

    public void sendReviewResponse(final String response) {
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("type", "periodic");
        eventValue.put("response", response);
        ((Session) InstanceHolder.core).analytics.trackEvent(EventType.REVIEWED_APP, eventValue);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        sendReviewResponse("later");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();

        Bundle extras = activity.getIntent().getExtras();
        if (null != extras) {
            // A missing key yields true, so reviews end up disabled unless the intent passes
            // false.
            disableReview = extras.getBoolean("disableReview", true);
            reviewUrl = extras.getString("rurl");
        }

        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);

        alertDialogBuilder.setMessage(R.string.hs__review_message);
        androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setTitle(R.string.hs__review_title);
        // Only an outside touch is blocked; the back key still cancels and reaches onCancel.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.hs__rate_button),
            new ReviewRateListener(this));

        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.hs__feedback_button),
            new ReviewFeedbackListener(this));

        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.hs__review_close_button),
            new ReviewLaterListener(this));

        // Apply the SDK styling to the dialog content
        ViewStyler.style(alertDialog.findViewById(android.R.id.content));
        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs however the dialog closed, so the flag is stored whichever button was pressed.
        if (disableReview) {
            ((Session) InstanceHolder.core).conversationStore.setReviewDisabled(true);
        }
        getActivity().finish();
    }
}
