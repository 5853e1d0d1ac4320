package app.market.bands;

import androidx.fragment.app.FragmentActivity;

import app.tracking.EventTracker.AnalyticsEvent;

import j.x.a.BaseContext;

/**
 * Concrete best-of section that adds nothing to its parent.
 */
public class BestOfSectionImpl extends BestOfSection {

    public BestOfSectionImpl(BaseContext view, FragmentActivity activity, g.m.a.g_2 fragmentManager, AnalyticsEvent bandType) {
        super(view, activity, fragmentManager, bandType);
    }

}
