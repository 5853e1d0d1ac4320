/*
 * An immutable list row for one conversation, built by getConversationItems with the list index as
 * its position.
 */
package app.conversation;

import app.model.MessageStatus;

public class Conversation {
    public final long id;
    /**
     * Counts from 0 in getConversations() order, as of when the rows were built.
     */
    public final int position;
    public final String publicId;
    public final boolean read;
    public final MessageStatus status;
    public final boolean archived;
    public final long lastUpdated;

    public Conversation(long id, int position, String label, long lastUpdated, String publicId, boolean isRead, MessageStatus status, boolean archived) {
        this.id = id;
        this.position = position;
        this.publicId = publicId;
        this.read = isRead;
        this.status = status;
        this.archived = archived;
        this.lastUpdated = lastUpdated;
    }
}
