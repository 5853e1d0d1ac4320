/*
 * Base model for one timeline message. It extends Observable, so observers are told whenever a
 * setter that calls setChanged and notifyObservers runs. It holds the message's identity, text,
 * read and send flags, and display hints; isVisible and isTerminal return fixed defaults.
 * setDependencies must supply the SyncClient before createNetwork is used, and the endpoint
 * helpers build paths from a ConversationContext.
 */
package app.chat.message;

import java.util.Observable;

import app.conversation.MessageContext;
import app.issue.sync.ConversationContext;
import j.i.v.j.s.Network;
import sdk.core.domain.SyncClient;

/**
 * One message of a support conversation. Observers are told when it changes (its send state,
 * the server's id and time).
 */
public class ChatMessage extends Observable {
    public String issueId;
    public String messageId;
    public long timestamp;
    public String body;
    public boolean include;
    public MessageType type;
    public Long lastSeen;
    /** The message's row in the device's store, and its read state there. */
    public Long localId;
    public String readAt;
    public int readStatus;
    public String readCursor;
    public boolean readSynced;
    /** The id the message was first sent under, so that the server's copy finds it. */
    public String requestId;
    /** The phase of the conversation the message was sent in (issue or preissue). */
    public String issueType;
    /** The earlier message this one answers (an option asked for, a screenshot requested). */
    public String referredMessageId;
    /** Whether the message's action (retry, attach, answer) may be used now. */
    public boolean actionEnabled;
    /** Set when the server's copy replaced this one and its local file may go. */
    public boolean needsCleanup;
    /** When and from where (mobile, admin) the message was written, as the engine records it. */
    public String createdAt;
    public String origin;
    /** The name of who wrote it, as the conversation's title shows it. */
    public String displayName;
    /** Sent with each attempt of the same request so that the server can tell retries apart. */
    public final int requestCode = java.util.UUID.randomUUID().hashCode();
    /** The session's services: the server, analytics, auth failures and events. */
    public SyncClient accountId;
    /** Where the message is kept and its replies read (an app.push.StorageContext). */
    public Object storage;
    /** Who wrote it. */
    public String senderId;
    /** Written but not yet on the server. */
    public boolean pending;
    /** Whether the row starts or ends its group of rows in the timeline. */
    public DividerState dividerState = new DividerState(true, false);
    /** Removed from the conversation: its row shows a placeholder on its sender's side. */
    public boolean redacted;
    /** Written by the agent. */
    public boolean admin;

    /**
     * Sets only the basic fields; everything else keeps its default until it is set directly or
     * through setDependencies.
     */
    public ChatMessage(String issueId, String messageId, long timestamp, String body, boolean include, MessageType type) {
        this.issueId = issueId;
        this.messageId = messageId;
        this.timestamp = timestamp;
        this.body = body;
        this.include = include;
        this.type = type;
    }

    public String getReferredMessageId() {
        return referredMessageId;
    }

    public void setRefersMessageId(String referredMessageId) {
        this.referredMessageId = referredMessageId;
    }

    /** Observers are told only when the flag changes. */
    public void setActionEnabled(boolean enabled) {
        if (actionEnabled != enabled) {
            actionEnabled = enabled;
            setChanged();
            notifyObservers();
        }
    }

    /** The session's services and stores the message is sent and kept with. */
    public void setDependencies(SyncClient accountId, Object storage) {
        this.accountId = accountId;
        this.storage = storage;
    }

    /** Takes the server's copy of the message. */
    public void merge(ChatMessage message) {
        // Body and timestamp are overwritten even when the server's values are null or 0. Read
        // status only rises: local 0 with server 1 becomes 1, while local 1 with server 0 stays 1.
        // Observers are not notified here.
        body = message.body;
        timestamp = message.timestamp;
        if (message.readStatus == 1) {
            readStatus = 1;
        }
    }

    /** Whether the timeline shows it (every message does unless its type says otherwise). */
    public boolean isVisible() {
        return true;
    }

    public String getSenderName() {
        return displayName;
    }

    public String getMessageText() {
        return body;
    }

    /** The time the message was written, as its row shows it. */
    public String getDateString() {
        // The timestamp is read as milliseconds since the epoch and shown as a short time only, in
        // the default locale and time zone, so messages from different days can show the same
        // text.
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(new java.util.Date(timestamp));
    }

    /** Pending messages group by it: those of one kind group together. */
    public String getKey() {
        // A message of type REQUEST_FOR_AGENT gets the key "REQUEST_FOR_AGENT"; a null type gives
        // null.
        return type == null ? null : type.name();
    }

    public boolean isTerminal() {
        return false;
    }

    public Network createNetwork(String endpoint) {
        // Reads accountId, so setDependencies must have run first; every request built here uses
        // POST.
        return new Network(accountId.baseUrl, endpoint, "POST");
    }

    public String endpointOf(MessageContext conversation) {
        // The conversation must be a ConversationContext; issueId "42" gives
        // "/issues/42/messages/".
        return "/issues/" + ((ConversationContext) conversation).issueId + "/messages/";
    }

    public String preIssueEndpointOf(MessageContext conversation) {
        // Uses the context's displayName, not an id, as the path segment.
        return "/preissues/" + ((ConversationContext) conversation).displayName + "/messages/";
    }
}
