package app.chat.message;

/** A step the agent took in the conversation (no text of the agent's own). */
public class AgentActionMessage extends ChatMessage {
    public AgentActionMessage(String issueId, String messageId, long timestamp, String body, MessageType type) {
        super(issueId, messageId, timestamp, body, false, type);
    }
}
