/*
 * Immutable event that carries everything needed to open a label scan screen: the host activity,
 * the scan and its user vintage, a shared view, the wine name to show, and an int source code. All
 * values are stored exactly as passed, including nulls.
 */
package app.model.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;

/** A compared scan that found no wine is to be opened from the given screen. */
public class LabelScanOpenEvent {
    /**
     * Holding this event keeps the activity reachable, so the event should not outlive the screen
     * that posted it.
     */
    public final FragmentActivity activity;
    public final LabelScan labelScan;
    public final UserVintage userVintage;
    public final View sharedView;
    public final String wineName;
    public final int source;

    public LabelScanOpenEvent(FragmentActivity activity, LabelScan labelScan, UserVintage userVintage, View sharedView,
                              String wineName, int source) {
        this.activity = activity;
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.sharedView = sharedView;
        this.wineName = wineName;
        this.source = source;
    }
}
