package app.filter;

import android.content.Context;

import g.m.a.g_2;

import app.account.helpers.TrackingSource;
import app.orders.MarketChangeCallback;

import app.adventure.ChapterContentAdapter;

/**
 * Adds nothing of its own; note the superclass takes the market callback before the tracking
 * source, the reverse of this constructor.
 */
public class FeedLoader extends ChapterContentAdapter {

    public FeedLoader(Context context, g_2 fragmentManager,
                      TrackingSource storeTrackingSource, MarketChangeCallback marketChangeCallback) {
        super(context, fragmentManager, marketChangeCallback, storeTrackingSource);
    }
}
