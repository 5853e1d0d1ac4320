/*
 * Asks the server to delete a label, identified by its numeric id when one is set and otherwise by
 * its name.
 */
package app.jobs;

import android.text.TextUtils;

public class DeleteLabelJob extends AppJob {

    public static final String TAG = DeleteLabelJob.class.getSimpleName();

    public final Long labelId;

    public final String labelName;

    public DeleteLabelJob(Long labelId, String labelName) {
        super(Job.QUEUE_1, 11);
        this.labelId = labelId;
        this.labelName = labelName;
    }

    @Override
    public void onRun() throws Throwable {
        // The id takes precedence over the name. With neither an id nor a non-empty name, nothing
        // is sent.
        if (labelId != null) {
            getGoRestInterface().deleteLabel(String.valueOf(labelId)).execute();
        } else if (!TextUtils.isEmpty(labelName)) {
            getGoRestInterface().deleteLabel(labelName).execute();
        }
    }
}
