/*
 * Holds one conversation's state: server and local identifiers, resolution status, read and rating
 * flags, and the loaded message list. After observeMessages runs, it observes its messages and
 * pushes each change back into the list so that list observers see it. setMessages replaces the
 * list and may settle a pending resolution request from the newest meaningful message. copyRow
 * yields a shallow copy with no messages.
 */
package app.issue.sync;

import app.chat.message.AgentActionMessage;
import app.chat.message.AttachmentMessage;
import app.chat.message.ChatMessage;
import app.chat.message.ConfirmationAcceptedMessage;
import app.chat.message.ConfirmationRejectedMessage;
import app.conversation.MessageContext;
import app.conversation.Metadata;
import app.model.MessageStatus;
import sdk.chat.NetworkUtils;
import sdk.chat.csat.CsatState;
import sdk.core.util.ObservableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class ConversationContext implements Observer, MessageContext, Cloneable {

    public long acceptedAt;
    public long syncTime;
    public long createdAt;

    public boolean flagged;
    public String phase;
    public Metadata metadata;
    public boolean pending;
    public boolean awaitingResolution;
    public boolean resolved;

    public String language;
    public String region;

    public String publicId;
    public String appId;
    public String displayName;
    public String issueId;

    public boolean unread;
    public boolean read;
    public String channel;
    public String platform;
    public String source;
    public boolean hidden;
    /** The title the timeline shows above the conversation's first message, unless shown always anyway. */
    public String title;
    public boolean showAlways;
    public Long lastSeen;

    public CsatState messageState = CsatState.NONE;
    public MessageStatus resolution;

    public String notificationTag;
    public boolean deleted;
    public boolean closed;

    public int version;

    /** The engine's bookkeeping of the conversation (ConversationManager, the history loader). */
    public boolean inBotFlow;
    public boolean solved;
    public boolean endNotified;
    public boolean rejectionConfirmed;
    public boolean needsSync;
    public boolean followUpDisabled;
    public boolean redacted;
    public boolean skipped;
    public int csatRating;
    public String csatFeedback;
    public String messageCursor;
    public long lastUserActivityTime;

    /**
     * Final, so copyRow's shallow clone shares this same map with the original.
     */
    public final Map<String, AttachmentMessage> attachmentsByKey = new HashMap<>();

    /**
     * Not final: setMessages swaps in a new list, and copyRow gives the copy an empty one.
     */
    public ObservableList<ChatMessage> messages = new ObservableList<>();

    /**
     * Sets only the identity, status and origin fields, storing the local id in issueId; every
     * other field keeps its default until it is assigned.
     */
    public ConversationContext(String localId, MessageStatus resolution,
                               String region, long createTimeStamp,
                               String channel,
                               String platform,
                               String appId,
                               boolean hidden,
                               String phase) {
        this.issueId = localId;
        this.resolution = resolution;
        this.region = region;
        this.createdAt = createTimeStamp;
        this.channel = channel;
        this.platform = platform;
        this.appId = appId;
        this.hidden = hidden;
        this.phase = phase;
    }

    /**
     * Stamps the value onto each message loaded now; messages added later keep their own lastSeen
     * until this runs again.
     */
    public void setLastSeen(long id) {
        lastSeen = id;

        for (ChatMessage message : messages) {
            message.lastSeen = lastSeen;
        }
    }

    /** The conversation as its stored row reads: the same fields, its messages not loaded. */
    public ConversationContext copyRow() {
        try {
            // Object.clone copies fields shallowly, so metadata and attachmentsByKey are shared;
            // the new list stops the copy from sharing messages.
            ConversationContext row = (ConversationContext) super.clone();
            row.messages = new ObservableList<>();
            return row;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, since the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    /** Waiting for the agent: the user may still write. */
    public boolean isInProgress() {
        return resolution == MessageStatus.WAITING_FOR_AGENT;
    }

    public boolean isResolved() {
        return NetworkUtils.isResolved(resolution);
    }

    /**
     * Must run after the messages are set: only messages in the list at call time get this object
     * as observer, and setMessages registers none.
     */
    public void observeMessages() {
        for (ChatMessage message : messages) {
            message.addObserver(this);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Re-posts the changed message at its current index so that the list notifies its own
        // observers; other observables are ignored.
        if (observable instanceof ChatMessage) {
            final ChatMessage message = (ChatMessage) observable;
            int index = messages.indexOf(message);
            messages.updateItem(index, message);
        }
    }

    public boolean isPreissue() {
        return "preissue".equals(phase);
    }

    public void setMessages(List<ChatMessage> newMessages) {
        messages = new ObservableList<>(newMessages);

        // Only a pending resolution request is settled, using the newest message that is neither
        // an agent action nor an attachment.
        if (resolution == MessageStatus.RESOLUTION_REQUESTED && messages != null && messages.size() > 0) {
            ChatMessage lastMessage = null;
            // For [text, ConfirmationAccepted, attachment] the walk skips index 2 and stops at 1,
            // giving RESOLUTION_ACCEPTED; if every message is an action or an attachment, the walk
            // ends on the first one and nothing changes.
            for (int i = messages.size() - 1; i >= 0; i--) {
                lastMessage = messages.get(i);
                if (!(lastMessage instanceof AgentActionMessage) && !(lastMessage instanceof AttachmentMessage)) {
                    break;
                }
            }

            if (lastMessage instanceof ConfirmationAcceptedMessage) {
                resolution = MessageStatus.RESOLUTION_ACCEPTED;
            } else if (lastMessage instanceof ConfirmationRejectedMessage) {
                resolution = MessageStatus.RESOLUTION_REJECTED;
            }
        }
    }

}
