/*
 * A LoadingSection under its own type, with the same single progress row driven by the loading
 * flag it receives.
 */
package app.discover.binders;

import androidx.fragment.app.FragmentActivity;

import app.sections.BaseContext;

/** The discover user list's section of the popular users of the country (see LoadingSection). */
public class PopularInCountryAdapter extends LoadingSection {
    public PopularInCountryAdapter(BaseContext adapter, FragmentActivity activity, boolean loading) {
        super(adapter, activity, loading);
    }
}
