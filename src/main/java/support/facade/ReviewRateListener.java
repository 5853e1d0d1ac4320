/*
 * Rate button handler that reports the choice, sends the user to the owner's review URL, then asks
 * the owner to close.
 */
package support.facade;

import android.content.DialogInterface;

/** Click listener for the review dialog's rate button; reports "reviewed" and opens the review URL. */
public class ReviewRateListener implements DialogInterface.OnClickListener {
    public final ReviewDialogFragment owner;

    public ReviewRateListener(final ReviewDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        owner.sendReviewResponse("reviewed");
        // reviewUrl is read from the owner at click time, not when this listener is made.
        owner.openUrl(owner.reviewUrl);
        owner.onCloseRequested(0);
    }
}
