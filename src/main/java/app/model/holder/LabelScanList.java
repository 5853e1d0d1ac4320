/*
 * Holds a list of label scans in a public, reassignable field, stored by reference.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.LabelScan;

import java.util.List;

public class LabelScanList {
    public List<LabelScan> labelScans;

    public LabelScanList(List<LabelScan> labelScans) {
        this.labelScans = labelScans;
    }
}
