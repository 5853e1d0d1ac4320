/*
 * Dialog button listener that finishes the given scan preview activity whenever any dialog button
 * is pressed, whatever the dialog or the button.
 */
package app.camera.capture;

import android.content.DialogInterface;

import com.android.vivino.camera.ScanPreviewActivity;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final ScanPreviewActivity activity;

    public DismissClickListener(ScanPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
