package app.conversation;

/**
 * What a conversation belongs to in the engine: the controller showing it (BaseConversationController).
 */
public interface Metadata {
}
