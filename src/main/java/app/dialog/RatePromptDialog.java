/*
 * Shows an alert with Later and Rate buttons, both handled by onClick. Either answer queues a
 * NetPromoterEvent that records whether the user chose to rate, and clears
 * PromoterState.promoterScore. Rate also opens this app's page in the store before the dialog
 * closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.android.soltator.restmanager.jsonModels.NetPromoterType;
import com.android.vivino.MainApplication;

import app.jobs.NetPromoterEvent;
import app.jobs.PromoterState;

import soltator.web.app.R;

/**
 * Asks a user who gave a high score to rate the app in the store. Like HowToImproveDialog it sends
 * the score and clears PromoterState.promoterScore.
 */
public class RatePromptDialog extends DialogFragment implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // Any button other than the positive one, here only Later, counts as not rating.
        boolean rate = button == DialogInterface.BUTTON_POSITIVE;
        // Queued in the background for both answers, before the store is opened.
        MainApplication.eventBus.addJobInBackground(new NetPromoterEvent(rate, NetPromoterType.rated));
        if (rate) {
            // Builds a market: link to this app's own package name.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().getPackageName())));
        }
        // Cleared after both answers, not only after rating.
        PromoterState.promoterScore = null;
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setCancelable(false);
        builder.setTitle(R.string.thank_you);
        builder.setMessage(R.string.rate_app_message);
        builder.setNegativeButton(R.string.later, this);
        builder.setPositiveButton(R.string.rate, this);
        return builder.create();
    }
}
