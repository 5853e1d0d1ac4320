/*
 * User action asking for a human agent, sent with a fixed type code of its own.
 */
package app.chat.message;

import sdk.core.domain.SyncClient;

/** The user asks for a human agent instead of the bot, about the message it refers to. */
public class AgentRequestMessage extends UserActionMessage {
    /**
     * Set from outside after construction; the constructor leaves all three null.
     */
    public Long conversationLocalId;
    public SyncClient syncClient;
    public Object platform;

    public AgentRequestMessage(String body, String createdAt, long epochTime, String origin, String refersId, int retryState) {
        super(body, createdAt, epochTime, origin, refersId, retryState, MessageType.REQUEST_FOR_AGENT);
    }

    @Override
    public String getTypeCode() {
        return "rfa";
    }
}
