/*
 * Tells the user that a reorder failed, with one positive button that opens the order details for
 * the purchase id. newInstance writes the id under "purchase_id" in the arguments, and
 * onCreateDialog reads it back when it builds the dialog.
 */
package app.market.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.soltator.android.marketsection.R;

import androidx.appcompat.app.AlertDialog;

import app.helpers.CommonHelpers;
import app.orders.OrderHistoryUtils;

/** Alert dialog telling the user that the reorder failed, with an option to open the order details.
 */
public class ReorderFailedDialog extends androidx.fragment.app.DialogFragment {

    public static ReorderFailedDialog newInstance(String purchaseId) {
        Bundle arguments = CommonHelpers.bundleOf("purchase_id", purchaseId);
        ReorderFailedDialog dialog = new ReorderFailedDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Needs the fragment to have been created through newInstance, since getArguments() is
        // otherwise null.
        final String purchaseId = getArguments().getString("purchase_id");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.order_history_reorder_failed_title);
        builder.setMessage(R.string.order_history_reorder_failed_message_overview);
        builder.setPositiveButton(R.string.order_history_open_details, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Passes this fragment, not the activity, to the helper, along with the id read
                // when the dialog was built.
                OrderHistoryUtils.openOrderDetails(ReorderFailedDialog.this, purchaseId);
            }
        });

        builder.setCancelable(true);

        return builder.create();
    }
}
