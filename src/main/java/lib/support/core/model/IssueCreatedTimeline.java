/*
 * Pairs a fixed conversation with a renderer that is set and cleared as the view comes and goes.
 */
package lib.support.core.model;

import sdk.support.conversation.model.Conversation;

/**
 * The timeline of the conversation on screen and the view rendering it (null when not shown).
 */
public class IssueCreatedTimeline {
    public final Conversation conversation;
    public Object renderer;

    public IssueCreatedTimeline(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Returns the same conversation reference passed to the constructor.
     */
    public Conversation getConversation() {
        return conversation;
    }
}
