/*
 * Contract for one row of an adapter-style list: it builds or reuses its view, says whether it
 * responds to clicks, and reports its view type.
 */
package j.c.c.w.topLists;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** One row of the top lists tab: builds or rebinds its own view. */
public interface ListRowItem {
    /**
     * convertView may be an earlier row's view to reuse, or null when a new one must be inflated.
     */
    View getView(LayoutInflater inflater, View convertView, ViewGroup parent);

    boolean isEnabled();

    /** An ordinal of {@link ViewType}. */
    int getViewType();
}
