/*
 * Records an agent action and the user's response to it. It is sent with a fixed type code and its
 * response parameters.
 */
package app.chat.message;

import java.util.Map;

/** A step the agent took in the conversation (no text of the agent's own). */
public class AgentActionMessage extends UserActionMessage {
    /** The user's answer to an attachment the agent sent (1-4), and what goes with it. */
    public int responseOption;
    public String responseData;

    public AgentActionMessage(String issueId, String messageId, long timestamp, String body, MessageType type) {
        // This super constructor takes no ids, so issueId and messageId are set after it;
        // createdAt, origin and refersId start null, and retryState starts at 0.
        super(body, null, timestamp, null, null, 0, type);
        this.issueId = issueId;
        this.messageId = messageId;
    }

    public AgentActionMessage(String body, String createdAt, long epochTime, String origin, String refersId, int retryState) {
        super(body, createdAt, epochTime, origin, refersId, retryState, MessageType.AGENT_ACTION);
    }

    @Override
    public String getTypeCode() {
        return "ar";
    }

    @Override
    public void putParams(Map<String, String> params) {
        // Always sent, as "0" when no option was chosen; response_data is sent only when it is
        // set.
        params.put("response_option", String.valueOf(responseOption));
        if (responseData != null) {
            params.put("response_data", responseData);
        }
    }
}
