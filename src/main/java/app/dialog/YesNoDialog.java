/*
 * Shows a non-cancelable two-button question and passes the answer, with the caller's integer
 * code, to a listener. There is no factory, so callers must supply arguments: arg_title, the
 * button labels arg_yes_text and arg_no_text, an optional arg_text message and arg_calling_code.
 * onCreateDialog and onClick read these.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class YesNoDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public final String tag = YesNoDialog.class.getSimpleName();

    public YesNoListener listener;

    public YesNoDialog() {
        setCancelable(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A target fragment implementing YesNoListener takes precedence; otherwise the activity
        // must implement it, or attaching fails with a ClassCastException.
        if (getTargetFragment() instanceof YesNoListener) {
            listener = (YesNoListener) getTargetFragment();
        } else {
            try {
                listener = (YesNoListener) context;
            } catch (ClassCastException e) {
                throw new ClassCastException("activity must implement callbacks");
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // Unlike ChoiceDialog, this does not call dismiss itself; the calling code reads as 0 if
        // it was never stored.
        if (button == DialogInterface.BUTTON_POSITIVE) {
            listener.onPositiveChoice(getArguments().getInt("arg_calling_code"));
        } else if (button == DialogInterface.BUTTON_NEGATIVE) {
            listener.onNegativeChoice(getArguments().getInt("arg_calling_code"));
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(getArguments().getString("arg_title"));

        // Without arg_text the message area is left out entirely.
        if (getArguments().containsKey("arg_text")) {
            builder.setMessage(getArguments().getString("arg_text"));
        }

        builder.setPositiveButton(getArguments().getString("arg_yes_text"), this);
        builder.setNegativeButton(getArguments().getString("arg_no_text"), this);
        return builder.create();
    }

    public interface YesNoListener {
        void onPositiveChoice(int callingCode);

        void onNegativeChoice(int callingCode);
    }
}
