/*
 * When run, gives the EditorNoteActivity toolbar an elevation of 1 and sets the status bar to
 * colorPrimaryDark, resolved through ContextCompat with the activity.
 */
package app.callbacks;

import com.android.vivino.activities.EditorNoteActivity;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import soltator.web.app.R;

public class StatusBarColorRunnable implements Runnable {
    public final EditorNoteActivity activity;

    public StatusBarColorRunnable(EditorNoteActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        ViewCompat.setElevation(activity.toolbar, 1F);
        activity.setStatusBarColorCompat(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
    }
}
