/*
 * Builds a chat row that has only a body text and a time, with no issue id, message id or message
 * type.
 */
package app.chat.message;

import sdk.core.domain.SyncClient;

/**
 * A timeline row that is not a message: a date, time or sender line; its text is the body.
 */
public class DividerItem extends ChatMessage {
    public SyncClient taskRunner;

    public DividerItem(String text, long timestamp) {
        super(null, null, timestamp, text, false, null);
    }
}
