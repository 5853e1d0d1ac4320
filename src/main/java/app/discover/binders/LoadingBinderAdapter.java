/*
 * Adds nothing to LoadingSection. It is a distinct type for the list's trailing progress row,
 * shown while loading is true.
 */
package app.discover.binders;

import androidx.fragment.app.FragmentActivity;

import app.sections.BaseContext;

/** The discover user list's section of the trailing loading row (see LoadingSection). */
public class LoadingBinderAdapter extends LoadingSection {
    public LoadingBinderAdapter(BaseContext adapter, FragmentActivity activity, boolean loading) {
        super(adapter, activity, loading);
    }
}
