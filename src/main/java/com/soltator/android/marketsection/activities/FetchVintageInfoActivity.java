/*
 * Shows a loading dialog and starts a fetch task for the vintage id. promptNoInternet swaps that
 * dialog for an error that closes the screen, and showVintageDetails hands the id to
 * AddToCartHelper and closes it.
 */
package com.soltator.android.marketsection.activities;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.account.helpers.AddToCartHelper;
import app.account.helpers.TrackingSource;
import app.market.vintage.ui.CancelFinishListener;
import app.market.vintage.ui.FetchVintageDetailsTask;
import soltator.web.app.R;

/**
 * Opens a vintage the app has not stored yet (a super card's wine): loads its details behind a
 * waiting dialog, then hands on to the wine page; without an answer it says there is no internet.
 */
public class FetchVintageInfoActivity extends AppCompatActivity {

    public AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new AlertDialog.Builder(this).setMessage(R.string.loading).setOnCancelListener(new CancelFinishListener(this)).show();
        // A missing VINTAGE_ID extra fetches id 0.
        fetchVintageDetails(this, getIntent().getLongExtra("VINTAGE_ID", 0));
    }

    public static void fetchVintageDetails(FetchVintageInfoActivity activity, long vintageId) {
        // The task gets the activity and the id as text; its middle argument is null.
        new FetchVintageDetailsTask(activity, null, String.valueOf(vintageId)).execute();
    }

    public static void promptNoInternet(FetchVintageInfoActivity activity) {
        // The loading dialog is dismissed before the field is replaced, so it doesn't stay on
        // screen.
        activity.dialog.dismiss();
        activity.dialog = new AlertDialog.Builder(activity).setMessage(R.string.no_internet_connection)
                .setOnCancelListener(new CancelFinishListener(activity))
                .setPositiveButton(android.R.string.ok, (d, which) -> activity.finish()).show();
    }

    public void showVintageDetails(long vintageId) {
        dialog.dismiss();
        AddToCartHelper helper = new AddToCartHelper(this);
        helper.setVintageId(vintageId);
        // Null when the FROM_SCREEN extra is absent.
        helper.trackingSource = (TrackingSource) getIntent().getSerializableExtra("FROM_SCREEN");
        helper.start();
        // Finishing after start removes this blank screen from the back stack.
        finish();
    }
}
