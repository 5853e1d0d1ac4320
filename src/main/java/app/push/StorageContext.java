/*
 * Supplies default stores to every implementation. getMessageDao always returns the one shared
 * MessageDao, while getResponseReader builds a new MessageResponseReader on every call.
 */
package app.push;

/**
 * The platform side of the support SDK: where its stores live.
 */
public interface StorageContext {
    /** Where the chat's messages are kept. */
    default MessageDao getMessageDao() {
        return MessageDao.INSTANCE;
    }

    /** Reads the support server's message replies. */
    default Object getResponseReader() {
        return new MessageResponseReader();
    }
}
