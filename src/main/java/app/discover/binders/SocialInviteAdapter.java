/*
 * Extends LoadingSection with the same single progress row, and also stores a Fragment next to the
 * activity.
 */
package app.discover.binders;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sections.BaseContext;

/** The discover user list's section of friends to invite from social networks (see LoadingSection). */
public class SocialInviteAdapter extends LoadingSection {
    public final Fragment fragment;

    public SocialInviteAdapter(BaseContext adapter, FragmentActivity activity, Fragment fragment, boolean loading) {
        super(adapter, activity, loading);
        this.fragment = fragment;
    }
}
