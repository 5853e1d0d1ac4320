/*
 * Wraps one quick-compare object in a public field that can be reassigned later.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.QuickCompare;

public class QuickCompareHolder {
    public QuickCompare quickCompare;

    public QuickCompareHolder(QuickCompare quickCompare) {
        this.quickCompare = quickCompare;
    }
}
