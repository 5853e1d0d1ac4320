/*
 * Carries an intent, its extras bundle and a label scan; extras is final, while intent and label
 * scan can be replaced later.
 */
package app.model.holder;

import android.content.Intent;
import android.os.Bundle;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;

public class ScanIntent {
    public Intent intent;
    public final Bundle extras;
    public LabelScan labelScan;

    public ScanIntent(Intent intent, Bundle extras, LabelScan labelScan) {
        this.intent = intent;
        this.extras = extras;
        this.labelScan = labelScan;
    }
}
