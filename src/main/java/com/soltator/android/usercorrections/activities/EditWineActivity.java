/*
 * Loads the user vintage whose id is in the intent, and finishes at once if the close flag is set
 * or the vintage is missing. Otherwise it shows the matched wine's display name and opens the wine
 * search for the same vintage. It offers sending the label to the experts only when the label scan
 * has a server id, with the confirmation handled by ConfirmSendListener. onDestroy dismisses a
 * progress dialog left open so it does not outlive the window.
 */
package com.soltator.android.usercorrections.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.usercorrections.R;

import app.account.helpers.VintageUtils;
import app.db.WineDatabaseHelper;
import retrofit2.Call;
import wine.correction.ConfirmSendListener;

/**
 * Correcting the wine of a user vintage ("LOCAL_USER_VINTAGE_ID"): shows the wine it is matched to,
 * searches the right wine (EditWineSearchActivity) and sends the label to the wine experts for a new match. Closes itself when started with
 * "arg_close" after the wine was changed.
 */
public class EditWineActivity extends BaseActivity {
    public UserVintage userVintage;
    public ProgressDialog progressDialog;
    public Call<Void> rematchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a close request never builds the layout.
        if (getIntent().getBooleanExtra("arg_close", false)) {
            supportFinishAfterTransition();
            return;
        }
        setContentView(R.layout.activity_edit_wine);
        // A missing extra falls back to id 0, and a null load then closes the screen.
        userVintage = WineDatabaseHelper.getUserVintageDao().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
        if (userVintage == null) {
            supportFinishAfterTransition();
            return;
        }
        ((TextView) findViewById(R.id.wine_name_textView)).setText(userVintage.getLocal_vintage() != null ? VintageUtils.getVintageDisplayName(userVintage.getLocal_vintage()) : "");
        // The search screen receives the same local id rather than the vintage object.
        findViewById(R.id.search).setOnClickListener(v -> startActivity(new Intent(this, EditWineSearchActivity.class)
                .putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id())));
        View send = findViewById(R.id.send_to_experts);
        // Only a label the server knows can be matched again.
        send.setVisibility(userVintage.getLabelScan() != null && userVintage.getLabelScan().getId() != null ? View.VISIBLE : View.GONE);
        send.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage(R.string.send_to_experts_question)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.send, new ConfirmSendListener(this))
                .show());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
