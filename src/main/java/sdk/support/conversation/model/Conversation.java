/*
 * Holds a conversation's ids, state, migration flag and owning user's local id, and answers
 * whether it is a pre-issue or still waiting for an agent.
 */
package sdk.support.conversation.model;

import app.model.MessageStatus;

/**
 * A support conversation as the SDK session tracks it: an issue (serverId) or, before the first
 * agent reply, a pre-issue (preIssueId).
 */
public class Conversation {
    public final String serverId;
    public String preIssueId;
    /**
     * New conversations start out waiting for an agent, so isInProgress is true until the state
     * changes.
     */
    public MessageStatus state = MessageStatus.WAITING_FOR_AGENT;
    public boolean migrated;
    public Long userLocalId;

    public Conversation(String serverId) {
        this.serverId = serverId;
    }

    public boolean isPreIssue() {
        // True only with no server id and a pre-issue id; a conversation that has both counts as
        // an issue.
        return serverId == null && preIssueId != null;
    }

    public boolean isInProgress() {
        return state == MessageStatus.WAITING_FOR_AGENT;
    }
}
