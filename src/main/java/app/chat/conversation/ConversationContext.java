package app.chat.conversation;

import java.util.ArrayList;
import java.util.List;

import app.chat.MessageContext;
import app.chat.message.ChatMessage;

/**
 * One conversation as its messages are sent in it: an issue (issueId) or, before it becomes one,
 * a pre-issue (preIssueId), with the messages shown in its chat.
 */
public class ConversationContext implements MessageContext {
    public String issueId;
    public String preIssueId;
    public final List<ChatMessage> messages = new ArrayList<>();

    public ConversationContext(String issueId, String preIssueId) {
        this.issueId = issueId;
        this.preIssueId = preIssueId;
    }

    public boolean isInPreIssueMode() {
        return issueId == null && preIssueId != null;
    }
}
