package support.facade;

import android.content.DialogInterface;

/** Click listener for the review dialog's close button; reports a "later" response. */
public class ReviewLaterListener implements DialogInterface.OnClickListener {
    public final ReviewDialogFragment owner;

    public ReviewLaterListener(final ReviewDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Counts as a "later" response, the same value onCancel sends, so closing and dismissing
        // are tracked alike.
        owner.sendReviewResponse("later");
        // Passes request type 2 to the close hook, which does nothing in this fragment.
        owner.onCloseRequested(2);
    }
}
