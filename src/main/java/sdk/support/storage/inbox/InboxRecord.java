/*
 * Immutable record of a user's inbox state, with a Builder that carries an existing record's
 * redaction time over to a record for a possibly different owner id.
 */
package sdk.support.storage.inbox;

/**
 * One user's inbox state: when the server last redacted its conversations.
 */
public class InboxRecord {
    public final long ownerId;
    /**
     * Null when no redaction time is known.
     */
    public final Long lastConversationRedactionTime;

    public InboxRecord(long ownerId, Long lastConversationRedactionTime) {
        this.ownerId = ownerId;
        this.lastConversationRedactionTime = lastConversationRedactionTime;
    }

    public static class Builder {
        public final long ownerId;
        public Long lastConversationRedactionTime;

        public Builder(InboxRecord from, long ownerId) {
            this.ownerId = ownerId;
            // A null source gives a builder with no redaction time, so build returns a fresh
            // record for the owner.
            this.lastConversationRedactionTime = from == null ? null : from.lastConversationRedactionTime;
        }

        public InboxRecord build() {
            return new InboxRecord(ownerId, lastConversationRedactionTime);
        }
    }
}
