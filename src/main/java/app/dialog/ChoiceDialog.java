/*
 * Shows a non-cancelable two-button question and reports the answer, together with the caller's
 * integer code, to a listener. newInstance packs the title, optional message, button labels and
 * code into the arguments. onAttach picks the listener, and onCreateDialog builds the alert from
 * the arguments. onClick dismisses the dialog and forwards which button was pressed, and the
 * dialog is dropped whenever the host pauses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.helpers.CommonHelpers;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ChoiceDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public ChoiceListener listener;

    public interface ChoiceListener {
        void onPositiveChoice(int callingCode);

        void onNegativeChoice(int callingCode);
    }

    /**
     * Cancelable is false both here and on the builder, so back presses never dismiss it; only a
     * button closes it.
     */
    public ChoiceDialog() {
        setCancelable(false);
    }

    public static ChoiceDialog newInstance(String title, String message, String positiveString, String negativeString, int callingCode) {
        ChoiceDialog dialog = new ChoiceDialog();
        Bundle args = CommonHelpers.bundleOf("arg_title", title);
        // A null message leaves the key out, and onCreateDialog then shows no message area at all
        // rather than an empty one.
        if (message != null) {
            args.putString("arg_text", message);
        }
        args.putString("arg_yes_text", positiveString);
        args.putString("arg_no_text", negativeString);
        args.putInt("arg_calling_code", callingCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A target fragment that implements the interface takes precedence; otherwise the host
        // activity must implement it, or attaching fails with a ClassCastException.
        if (getTargetFragment() instanceof ChoiceListener) {
            listener = (ChoiceListener) getTargetFragment();
        } else {
            try {
                listener = (ChoiceListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("activity must implement callbacks");
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dialog.dismiss();
        if (button == DialogInterface.BUTTON_POSITIVE) {
            listener.onPositiveChoice(getArguments().getInt("arg_calling_code"));
        } else if (button == DialogInterface.BUTTON_NEGATIVE) {
            listener.onNegativeChoice(getArguments().getInt("arg_calling_code"));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getArguments().getString("arg_title"));
        if (getArguments().containsKey("arg_text")) {
            builder.setMessage(getArguments().getString("arg_text"));
        }
        builder.setPositiveButton(getArguments().getString("arg_yes_text"), this);
        builder.setNegativeButton(getArguments().getString("arg_no_text"), this);
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses on every pause, allowing state loss because state may already be saved by
        // then; the question is not restored afterwards.
        dismissAllowingStateLoss();
    }
}
