/*
 * A single callback that receives the FeedItem whose card was dismissed.
 */
package app.feed;

import app.feed.items.FeedItem;

/** Told when the user dismisses a feed card, so the card can leave the list. */
public interface CardRemovalListener {
    void onCardRemoved(FeedItem item);
}
