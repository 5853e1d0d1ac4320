/*
 * Immutable holder for a cursor, a list of conversations, a completion flag and a nullable Boolean
 * flag; the list is stored as given.
 */
package app.model;

import sdk.support.conversation.model.Conversation;

import java.util.List;

public class Batch {
    public final String cursor;

    public final List<Conversation> entries;

    public final boolean complete;

    public final Boolean flag;

    public Batch(String cursor, List<Conversation> entries, boolean complete, Boolean flag) {
        this.cursor = cursor;
        this.entries = entries;
        this.complete = complete;
        this.flag = flag;
    }
}
