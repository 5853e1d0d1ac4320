/*
 * Thin subclass of ChapterContentAdapter that only forwards its constructor arguments.
 */
package app.filter;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.account.helpers.TrackingSource;
import app.orders.MarketChangeCallback;

import app.adventure.ChapterContentAdapter;

public class FeedLoader extends ChapterContentAdapter {

    public FeedLoader(Context context, FragmentManager fragmentManager,
                      TrackingSource storeTrackingSource, MarketChangeCallback marketChangeCallback) {
        // The superclass takes the market callback before the tracking source, so the last two
        // arguments swap places here.
        super(context, fragmentManager, marketChangeCallback, storeTrackingSource);
    }
}
