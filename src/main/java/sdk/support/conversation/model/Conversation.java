package sdk.support.conversation.model;

import lib.support.core.state.ConversationState;

/**
 * A support conversation as the SDK session tracks it: an issue (serverId) or, before the first
 * agent reply, a pre-issue (preIssueId).
 */
public class Conversation {
    public final String serverId;
    public String preIssueId;
    public ConversationState state = ConversationState.NEW;
    public boolean migrated;
    public Long userLocalId;

    public Conversation(String serverId) {
        this.serverId = serverId;
    }

    public boolean isPreIssue() {
        return serverId == null && preIssueId != null;
    }

    public boolean isInProgress() {
        return state == ConversationState.NEW || state == ConversationState.IN_PROGRESS;
    }
}
