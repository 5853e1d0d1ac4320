/*
 * Holds label scans and sets match status None on each scan whose status is null.
 */
package app.model.holder;

import com.android.soltator.databasemanager.othermodels.MatchStatus;
import com.android.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

public class LabelScanListHolder {
    public final List<LabelScan> labelScans;

    public LabelScanListHolder(List<LabelScan> labelScans) {
        this.labelScans = labelScans;

        // Null or empty lists skip the loop; scans are mutated in place, so the caller's objects
        // see the change.
        if (labelScans != null && !labelScans.isEmpty()) {
            for (LabelScan scan : this.labelScans) {
                if (scan.getMatch_status() == null) {
                    scan.setMatch_status(MatchStatus.None);
                }
            }
        }
    }
}
