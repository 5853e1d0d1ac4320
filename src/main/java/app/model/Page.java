package app.model;

import sdk.support.conversation.model.Conversation;

import java.util.List;

/**
 * One fetched page of conversations, with whether the server reports more beyond it.
 */
public class Page {
    public final List<Conversation> items;

    public final boolean hasMore;

    public Page(List<Conversation> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
