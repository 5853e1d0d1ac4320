/*
 * Confirms a premium purchase and tells the user what comes next, from the "trial" and
 * "trial_duration" extras sent by the premium screen. A trial gets a message with its length in
 * days, and anything else gets the free-next message. Go back and close both finish the screen,
 * and help asks the application to handle permissions.
 */
package com.soltator.android.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.soltator.views.WhitneyButton;
import com.android.soltator.views.WhitneyTextView;
import com.soltator.android.CoreApplication;
import com.soltator.android.activities.BaseActivity;
import com.soltator.android.marketsection.R;

public class SoltatorPremiumConfirmationActivity extends BaseActivity {

    public WhitneyTextView descriptionText;

    public WhitneyTextView helpText;

    public WhitneyButton goBackButton;

    public boolean isTrial;
    /**
     * Stays 0 when the extra is absent, and is used only when isTrial is true.
     */
    public int trialDurationDays;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soltator_premium_confirmation);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("trial")) {
                isTrial = extras.getBoolean("trial");
            }
            if (extras.containsKey("trial_duration")) {
                trialDurationDays = extras.getInt("trial_duration");
            }
        }

        descriptionText = (WhitneyTextView) findViewById(R.id.description);
        goBackButton = (WhitneyButton) findViewById(R.id.go_back);

        // For example, with trial true and trial_duration 14, the trial message is formatted with
        // "14".
        if (isTrial) {
            descriptionText.setText(getString(R.string.soltator_premium_next_trial, String.valueOf(trialDurationDays)));
        } else {
            descriptionText.setText(R.string.soltator_premium_next_free);
        }

        goBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                supportFinishAfterTransition();
            }
        });

        ImageView close = (ImageView) findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    supportFinishAfterTransition();
                }
            });
        }

        helpText = (WhitneyTextView) findViewById(R.id.help);
        helpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fixed tag tells the permission handler that the request came from the
                // premium popup.
                CoreApplication.instance.handlePermissions(SoltatorPremiumConfirmationActivity.this, new String[]{"from-premium-popup"});
            }
        });
    }
}
