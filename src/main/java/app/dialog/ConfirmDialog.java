/*
 * Shows a cancelable message with a single OK button and tells the host activity whether it was
 * confirmed or cancelled. The calling code given to newInstance is stored in the arguments and
 * passed back on confirmation, so one activity can tell several confirmations apart.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirmed(int callingCode);

        void onCancel();
    }

    public static ConfirmDialog newInstance(String title, String text, int callingCode) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("arg_title", title);
        args.putString("arg_text", text);
        args.putInt("arg_code", callingCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is optional: if the activity does not implement it, the field stays null
        // and confirm and cancel events are silently dropped.
        if (context instanceof ConfirmListener) {
            listener = (ConfirmListener) context;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null)
            listener.onCancel();
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        if (listener != null && button == DialogInterface.BUTTON_POSITIVE) {
            listener.onConfirmed(getArguments().getInt("arg_code"));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitle(getArguments().getString("arg_title"));
        builder.setMessage(getArguments().getString("arg_text"));
        builder.setPositiveButton(android.R.string.ok, this);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
