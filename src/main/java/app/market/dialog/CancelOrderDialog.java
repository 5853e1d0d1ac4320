/*
 * Asks the user to confirm cancelling one purchase. The purchase id is stored in the fragment
 * arguments by newInstance, read back in onCreateDialog, and passed to the host through
 * CancelListener when the positive button is tapped. The host is picked up in onAttach only when
 * the attaching context implements the interface; otherwise the button just closes the dialog.
 */
package app.market.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.soltator.android.marketsection.R;

import androidx.appcompat.app.AlertDialog;

import app.helpers.CommonHelpers;

/**
 * Alert dialog that asks the user to confirm cancelling an order.
 */
public class CancelOrderDialog extends androidx.fragment.app.DialogFragment {
    /**
     * Set in onAttach only when the context implements CancelListener; it stays null otherwise,
     * which the click handler checks.
     */
    public CancelListener listener;

    /**
     * The id is stored under "purchase_id" in the arguments, which Android restores when it
     * recreates the fragment.
     */
    public static CancelOrderDialog newInstance(String purchaseId) {
        Bundle arguments = CommonHelpers.bundleOf("purchase_id", purchaseId);
        CancelOrderDialog dialog = new CancelOrderDialog();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof CancelListener) {
            listener = (CancelListener) context;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String purchaseId = getArguments().getString("purchase_id");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The purchase id fills the placeholder of the order_cancel_id string resource.
        builder.setMessage(getString(R.string.order_cancel_id, purchaseId));
        builder.setPositiveButton(R.string.order_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onCancel(purchaseId);
                }
            }
        });
        builder.setCancelable(true);

        return builder.create();
    }

    /**
     * Receives the id of the purchase the user confirmed for cancelling.
     */
    public interface CancelListener {
        void onCancel(String id);
    }
}
