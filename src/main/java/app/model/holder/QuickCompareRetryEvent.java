/*
 * Immutable event that carries the QuickCompare record to upload again; the record object is
 * shared with the caller, not copied.
 */
package app.model.holder;

import com.android.soltator.databasemanager.vivinomodels.QuickCompare;

/** The user asked to upload a failed quick compare scan again. */
public class QuickCompareRetryEvent {
    public final QuickCompare quickCompare;

    public QuickCompareRetryEvent(QuickCompare quickCompare) {
        this.quickCompare = quickCompare;
    }
}
