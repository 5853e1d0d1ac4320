/*
 * One fetched history page; Session.sync stores hasMore through setLocked and merges items.
 */
package app.model;

import app.issue.sync.ConversationContext;

import java.util.List;

public class Page {
    public final List<ConversationContext> items;

    public final boolean hasMore;

    public Page(List<ConversationContext> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
