/*
 * Immutable request to open a vintage page from a given activity. It carries the user vintage and
 * the vintage id, an optional label scan id, a shared view, the wine name, flags for skipping the
 * server load and for using a transition, and an int source. Nothing is checked or copied: every
 * value is stored as passed.
 */
package app.model.holder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.android.soltator.databasemanager.vivinomodels.UserVintage;

/** A compared scan's wine is to be opened from the given screen. */
public class StartVintageEvent {
    public final FragmentActivity activity;
    public final UserVintage userVintage;
    public final long vintageId;
    /**
     * This is a boxed Long, so null can mean there is no label scan; unboxing it without a null
     * check throws NullPointerException.
     */
    public final Long labelScanId;
    public final View sharedView;
    public final String wineName;
    /**
     * Only the flag is stored here; it is up to the receiver whether the page is filled from local
     * data alone.
     */
    public final boolean skipServerLoad;
    public final int source;
    public final boolean useTransition;

    public StartVintageEvent(FragmentActivity activity, UserVintage userVintage, long vintageId, Long labelScanId, View sharedView,
                             String wineName, boolean skipServerLoad, int source, boolean useTransition) {
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintageId = vintageId;
        this.labelScanId = labelScanId;
        this.sharedView = sharedView;
        this.wineName = wineName;
        this.skipServerLoad = skipServerLoad;
        this.source = source;
        this.useTransition = useTransition;
    }
}
