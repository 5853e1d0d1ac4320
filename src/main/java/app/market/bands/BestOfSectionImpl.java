/*
 * Abstract pass-through subclass that forwards its constructor arguments unchanged to
 * BestOfSection and leaves getSource to further subclasses.
 */
package app.market.bands;

import androidx.fragment.app.FragmentActivity;

import app.tracking.EventTracker.AnalyticsEvent;

import ui.sections.BaseContext;

public abstract class BestOfSectionImpl extends BestOfSection {

    public BestOfSectionImpl(BaseContext view, FragmentActivity activity, androidx.fragment.app.FragmentManager fragmentManager, AnalyticsEvent bandType) {
        super(view, activity, fragmentManager, bandType);
    }

}
