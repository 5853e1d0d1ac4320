/*
 * Only forwards to LoadingSection, so while loading this section is a single spinner row and
 * otherwise empty.
 */
package app.discover.binders;

import androidx.fragment.app.FragmentActivity;

import app.sections.BaseContext;

/** The discover user list's section of the no matches section (see LoadingSection). */
public class NoMatchesAdapter extends LoadingSection {
    public NoMatchesAdapter(BaseContext adapter, FragmentActivity activity, boolean loading) {
        super(adapter, activity, loading);
    }
}
