/*
 * Feedback button handler that reports the user's choice through its owning ReviewDialogFragment
 * and then asks it to close.
 */
package support.facade;

import android.content.DialogInterface;

/** Click listener for the review dialog's feedback button; reports a "feedback" response. */
public class ReviewFeedbackListener implements DialogInterface.OnClickListener {
    public final ReviewDialogFragment owner;

    public ReviewFeedbackListener(final ReviewDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.sendReviewResponse("feedback");
        // The report goes out before closing; close code 1 separates this path from the rate
        // button's 0.
        owner.onCloseRequested(1);
    }
}
