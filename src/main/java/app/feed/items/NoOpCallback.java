/*
 * A shared single instance of the top-story open listener whose onOpen does nothing, for use where
 * a listener is required but no action is wanted.
 */
package app.feed.items;

import activityfeed.adapter.TopStoryAdapter;

public final class NoOpCallback implements TopStoryAdapter.OnOpenListener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override // activityfeed.adapter.TopStoryAdapter.OnOpenListener
    public final void onOpen() {
    }
}
