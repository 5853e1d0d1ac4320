/*
 * Passes its arguments to LoadingSection unchanged, so it shows one progress row whenever its
 * loading flag is true.
 */
package app.discover.binders;

import androidx.fragment.app.FragmentActivity;

import app.sections.BaseContext;

/** The discover user list's section of the featured users (see LoadingSection). */
public class FeaturedUsersAdapter extends LoadingSection {
    public FeaturedUsersAdapter(BaseContext adapter, FragmentActivity activity, boolean loading) {
        super(adapter, activity, loading);
    }
}
