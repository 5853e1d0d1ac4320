package app.conversation;

/**
 * A conversation as the messages in it see it.
 */
public interface MessageContext {
}
