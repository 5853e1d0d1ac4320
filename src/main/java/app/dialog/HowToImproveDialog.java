/*
 * Follows a low feedback score with a non-cancelable prompt. Close and Contact each queue a
 * background NetPromoterEvent of type rated, and Contact also opens the help desk. Both then clear
 * the shared PromoterState score before dismissing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.android.vivino.MainApplication;
import com.android.soltator.restmanager.jsonModels.NetPromoterType;
import com.crashlytics.android.Crashlytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.support.HelpDeskLauncher;
import app.jobs.NetPromoterEvent;
import app.jobs.PromoterState;

import soltator.web.app.R;

public class HowToImproveDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public final String tag = HowToImproveDialog.class.getSimpleName();

    /**
     * The arguments are empty; newInstance only gives the fragment a non-null bundle.
     */
    public static HowToImproveDialog newInstance() {
        Bundle args = new Bundle();
        HowToImproveDialog dialog = new HowToImproveDialog();
        dialog.setArguments(args);

        return dialog;
    }


    @Override
    public void onClick(DialogInterface dialog, int button) {
        switch (button) {
            case DialogInterface.BUTTON_NEGATIVE:
                // The event's boolean is false for Close and true for Contact, and both events
                // carry the rated type.
                MainApplication.eventBus.addJobInBackground(new NetPromoterEvent(false, NetPromoterType.rated));
                break;
            case DialogInterface.BUTTON_POSITIVE:
                MainApplication.eventBus.addJobInBackground(new NetPromoterEvent(true, NetPromoterType.rated));
                HelpDeskLauncher.launch(getActivity(), true);
                break;
        }
        // Clearing the shared score means a later NetPromoterDialog keeps its layout's default
        // title and labels instead of this survey's question and answers.
        PromoterState.promoterScore = null;
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Crashlytics.log(tag);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.tell_us_improve_title);
        builder.setMessage(R.string.tell_us_improve_message);
        builder.setNegativeButton(R.string.close, this);
        builder.setPositiveButton(R.string.contact, this);
        return builder.create();

    }
}
