package sdk.support.conversation.model;

/**
 * A support conversation as the SDK session tracks it.
 */
public class Conversation {
    public final String serverId;

    public Conversation(String serverId) {
        this.serverId = serverId;
    }
}
