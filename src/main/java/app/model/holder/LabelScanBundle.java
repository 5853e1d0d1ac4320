/*
 * Groups a label scan, its user vintage and a view into one object whose three fields are final.
 */
package app.model.holder;

import android.view.View;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;
import com.android.soltator.databasemanager.vivinomodels.UserVintage;

public class LabelScanBundle {
    public final UserVintage userVintage;
    public final LabelScan labelScan;
    /**
     * An instance holds this view reference for its whole lifetime, so the view stays reachable
     * while the bundle does.
     */
    public final View anchorView;

    public LabelScanBundle(LabelScan labelScan, UserVintage userVintage, View view, View anchorView) {
        this.labelScan = labelScan;
        this.userVintage = userVintage;
        this.anchorView = view;
    }
}
