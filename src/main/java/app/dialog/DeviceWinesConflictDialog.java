/*
 * Offers two list choices, combine and discard, and reports the one picked, with the caller's
 * code, to the host activity. newInstance makes the dialog non-cancelable, so one of the two items
 * must be chosen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import soltator.web.app.R;

public class DeviceWinesConflictDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String tag = DeviceWinesConflictDialog.class.getSimpleName();

    public interface ConflictListener {
        void onCombine(int code);

        void onDiscard(int code);
    }

    public ConflictListener listener;

    public static DeviceWinesConflictDialog newInstance(int callingCode) {
        DeviceWinesConflictDialog dialog = new DeviceWinesConflictDialog();
        Bundle args = new Bundle();
        args.putInt("code", callingCode);
        dialog.setArguments(args);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only an activity implementing ConflictListener is used; otherwise listener stays null.
        if (context instanceof ConflictListener) {
            listener = (ConflictListener) context;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        dismiss();
        int code = getArguments().getInt("code");
        // For setItems lists, button is the tapped item's index: 0 is the combine entry and 1 the
        // discard entry, following the order of the items array.
        if (button == 0) {
            listener.onCombine(code);
        } else if (button == 1) {
            listener.onDiscard(code);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.current_wines_on_this_device);
        String[] items = new String[]{
                getString(R.string.combine_with_account),
                getString(R.string.discard)
        };
        builder.setItems(items, this);
        return builder.create();
    }
}
