/*
 * Behaves exactly as LoadingSection with the arguments it is given: one progress row while
 * loading, nothing otherwise.
 */
package app.discover.binders;

import androidx.fragment.app.FragmentActivity;

import app.sections.BaseContext;

/** The discover user list's section of the no friends yet section (see LoadingSection). */
public class NoFriendsAdapter extends LoadingSection {
    public NoFriendsAdapter(BaseContext adapter, FragmentActivity activity, boolean loading) {
        super(adapter, activity, loading);
    }
}
