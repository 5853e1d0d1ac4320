// Stand-in for play-services-wallet's AutoResolveHelper (Google Pay is not served): hands the
// task's outcome to the activity's onActivityResult under the request code. There is no payment
// sheet to resolve, so a failed task comes back as RESULT_ERROR (1) and no payment data arrives.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    public static <T> void resolveTask(Task<T> task, final Activity activity, final int requestCode) {
        task.addOnCompleteListener(done -> {
            try {
                // Sends an empty Intent, so unlike the library no result object or error status
                // comes with the result code.
                activity.createPendingResult(requestCode, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send(done.isSuccessful() ? Activity.RESULT_OK : RESULT_ERROR);
            } catch (PendingIntent.CanceledException e) {
                // the activity is gone: nobody waits for the result
            }
        });
    }
}
