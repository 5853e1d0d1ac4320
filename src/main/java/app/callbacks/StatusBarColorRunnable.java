package app.callbacks;

import com.android.vivino.activities.EditorNoteActivity;

import g.i.b.ContextCompat;
import g.i.i.t_2;

import soltator.web.app.R;

/**
 * Restores the toolbar elevation to 1 and the primary dark status bar color for the note screen.
 */
public class StatusBarColorRunnable implements Runnable {
    public final EditorNoteActivity activity;

    public StatusBarColorRunnable(EditorNoteActivity activity) {
        this.activity = activity;
    }

    @Override public void run() {
        t_2.a(activity.toolbar, 1F);
        activity.setStatusBarColorCompat(ContextCompat.a(activity, R.color.colorPrimaryDark));
    }
}
