package app.chat;

/**
 * The conversation a chat message is sent in, as the messages see it.
 */
public interface MessageContext {
}
