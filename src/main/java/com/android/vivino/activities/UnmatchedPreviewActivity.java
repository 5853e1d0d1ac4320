/*
 * Shows a stored label scan that matched no wine: onCreate loads the scan by the id in the intent,
 * shows the scan's large image when it has one, and takes its explanation text from messageFor and
 * the scan's match status; the close button just finishes.
 */
package com.android.vivino.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.android.activities.BaseActivity;
import com.squareup.picasso.Picasso;

import app.db.WineDatabaseHelper;

import soltator.web.app.R;

/**
 * A label scan that found no wine: its picture and why it did not match. Started for the
 * "local_label_id" of the scan (ScanningFragment's ScanIntent, through ScanPreviewActivity).
 */
public class UnmatchedPreviewActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unmatched_preview);
        // The -1 default stands in for a missing extra; when load finds no row the page closes
        // before anything is shown.
        LabelScan labelScan = WineDatabaseHelper.getLabelScanDao().load(getIntent().getLongExtra("local_label_id", -1));
        if (labelScan == null) {
            finish();
            return;
        }
        if (labelScan.getWineImage() != null && labelScan.getWineImage().getVariation_large() != null) {
            Picasso.get().load(labelScan.getWineImage().getVariation_large()).into((ImageView) findViewById(R.id.label_image));
        }
        ((TextView) findViewById(R.id.unmatched_message)).setText(messageFor(labelScan.getMatch_status()));
        findViewById(R.id.unmatched_close).setOnClickListener(v -> finish());
    }

    /**
     * Connection-type failures get the offline text, and unusable or non-wine photos get the
     * unusable text; any other status, null included, falls through to the not-found text.
     */
    static int messageFor(MatchStatus status) {
        if (status == MatchStatus.Offline || status == MatchStatus.Failed) {
            return R.string.unmatched_offline;
        }
        if (status == MatchStatus.Unusable || status == MatchStatus.UnusableBlurry || status == MatchStatus.UnusableDark
                || status == MatchStatus.NotWine) {
            return R.string.unmatched_unusable;
        }
        return R.string.unmatched_not_found;
    }
}
