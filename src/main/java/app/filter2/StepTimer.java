/*
 * CountDownTimer for one progress step. When it ends, it flips the fragment's preview text flipper
 * to its target child and asks the fragment for the next step. The label scan's upload status is
 * checked on each finish: a completed upload continues with the upload sequence, and anything else
 * continues with the match sequence.
 */
package app.filter2;

import android.os.CountDownTimer;

import com.android.soltator.databasemanager.othermodels.UploadStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;

public class StepTimer extends CountDownTimer {
    public final ScanningFragment fragment;
    public final int targetChild;

    public StepTimer(ScanningFragment fragment, long millisInFuture, long countDownInterval,
                     int targetChild) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.targetChild = targetChild;
    }

    @Override
    public void onFinish() {
        // The flip happens even after a retake has cleared scanning; only the next step is
        // blocked.
        fragment.previewTextFlipper.setDisplayedChild(targetChild);

        LabelScan ls = null;
        if (fragment.userVintage != null) {
            ls = fragment.userVintage.getLabelScan();
        }
        if (ls != null && UploadStatus.Completed == ls.getUpload_status()) {
            fragment.advanceUploadSteps(true);
        } else {
            fragment.advanceMatchSteps(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
