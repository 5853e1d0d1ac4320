/*
 * Keeps one support user's conversation state in memory: the active conversation, its unread
 * count, the reply draft, the last message and the history cursor. A push notification either
 * matches the active conversation or replaces it, and every push raises the unread count.
 * fetchConversationUpdates reads the history page from the server, rebuilds the active
 * conversation from the first issue, recounts its unread agent messages, moves the cursor and
 * records the user's sync time. ConversationManager decides which conversations are still open and
 * saves them through the SDK's settings storage when asked to persist.
 */
package sdk.support.controller;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.errors.CodedException;
import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import j.i.v.j.s.Response;
import sdk.core.domain.SyncClient;
import sdk.core.platform.AndroidInboxDao;
import sdk.core.platform.UserDataStore;
import lib.support.core.model.IssueCreatedTimeline;
import app.model.MessageStatus;
import lib.support.platform.storage.ConversationInboxStorage;
import sdk.support.SupportUser;
import sdk.support.conversation.model.Conversation;
import sdk.support.dao.InboxDao;

/**
 * One support user's conversations: the active one, the reply draft and the history cursor.
 */
public class ConversationController {
    public final SyncClient client;
    public final SupportUser user;
    /**
     * This is the same object as user. The sync time is recorded under its id.
     */
    public final SupportUser owner;
    public final UserDataStore userDataStore;
    public final InboxDao inboxDao = new AndroidInboxDao();
    public Conversation activeConversation;
    public IssueCreatedTimeline activeTimeline;
    public final Object inboxStore = new ConversationInboxStorage();
    public final ConversationManager conversationManager = new ConversationManager();
    public int unreadCount;
    public String replyDraft;
    public String lastMessage;
    public String cursor;

    public ConversationController(SyncClient client, UserDataStore userDataStore, long localId) {
        this.client = client;
        this.userDataStore = userDataStore;
        this.user = new SupportUser(localId);
        this.owner = user;
    }

    public Conversation getActiveConversation() {
        return activeConversation;
    }

    /**
     * Returns the same conversation as getActiveConversation.
     */
    public Conversation getLastConversation() {
        return activeConversation;
    }

    public IssueCreatedTimeline getActiveTimeline() {
        return activeTimeline;
    }

    /**
     * Autoboxed from the int field, so the result is never null.
     */
    public Integer getUnreadCount() {
        return unreadCount;
    }

    /** A push for an issue or pre-issue counts as one unread reply until the conversation is read. */
    public void handlePushNotification(String issueType, String issueId, String appName) {
        Conversation active = activeConversation;
        // A push whose id matches either the server id or the pre-issue id of the active
        // conversation keeps that conversation; any other id starts a new one. issueId must not be
        // null, since equals is called on it.
        if (active == null || !(issueId.equals(active.serverId) || issueId.equals(active.preIssueId))) {
            // For type "issue" the id becomes the server id. For "preissue" the server id stays
            // null and the id goes to preIssueId, so isPreIssue is true. For any other type both
            // ids stay null.
            active = new Conversation("issue".equals(issueType) ? issueId : null);
            if ("preissue".equals(issueType)) {
                active.preIssueId = issueId;
            }
            activeConversation = active;
        }
        // Every push is counted, including repeats for the same conversation, so two pushes for
        // one issue give 2.
        unreadCount++;
    }

    public void setReplyDraft(String draft) {
        replyDraft = draft;
    }

    public void setLastMessage(String message) {
        lastMessage = message;
    }

    /**
     * Reads the newest conversations from the server (the first is the active one, its unread agent
     * replies counted): the number fetched and the cursor to older ones, or -1 when the call fails.
     */
    /** Which conversations are still open. */
    public static class ConversationManager {
        public boolean isActive(Conversation conversation) {
            // Every state except ARCHIVED counts as active.
            return conversation.state != MessageStatus.ARCHIVED;
        }

        public void save(Conversation conversation, boolean notify, boolean persist) {
            // Saves only when persist is true and the SDK's storage is a SettingsHolder; the
            // notify flag is not read.
            if (persist && lib.support.runtime.SdkState.storage instanceof sdk.core.platform.SettingsHolder) {
                ((sdk.core.platform.SettingsHolder) lib.support.runtime.SdkState.storage).getConversationStorage().saveConversation(conversation);
            }
        }
    }

    public sdk.util.Pair<Integer, String> fetchConversationUpdates() {
        // The newest page; the cursor it returns leads to older conversations.
        HashMap<String, String> params = new HashMap<>();
        try {
            // params stays empty, so the stored cursor is not sent and the request asks for the
            // newest page.
            Response response = new Network(client.baseUrl, "/conversations/history/").makeRequest(new Request(params));
            JSONObject json = new JSONObject(response.body);
            JSONArray issues = json.optJSONArray("issues");
            // A missing issues array counts as zero issues; the cursor and sync time are still
            // updated below.
            int count = issues == null ? 0 : issues.length();
            if (count > 0) {
                // Index 0 is taken as the newest issue and becomes the active conversation,
                // replacing any earlier one.
                JSONObject last = issues.getJSONObject(0);
                activeConversation = new Conversation(last.optString("id"));
                activeConversation.userLocalId = user.localId;
                // The server's state number is clamped into the enum's range. With four states, 7
                // gives index 3, -2 gives 0, and a missing state gives 0.
                activeConversation.state = MessageStatus.values()[Math.max(0, Math.min(last.optInt("state", 0), MessageStatus.values().length - 1))];
                JSONArray messages = last.optJSONArray("messages");
                // The count is reset only when issues came back, so an empty page leaves the
                // previous count.
                unreadCount = 0;
                for (int i = 0; messages != null && i < messages.length(); i++) {
                    JSONObject m = messages.getJSONObject(i);
                    // Unread means sent by an agent and having no read_at key. A read_at of null
                    // still counts as read, because has only checks that the key is present.
                    if ("agent".equals(m.optString("origin")) && !m.has("read_at")) {
                        unreadCount++;
                    }
                }
            }
            // A response without a cursor keeps the previous one.
            cursor = json.optString("cursor", cursor);
            userDataStore.storage.setUserSyncTime(owner.id, System.currentTimeMillis());
            return new sdk.util.Pair<>(count, cursor);
        } catch (CodedException | JSONException e) {
            // -1 with a null cursor marks failure. Any active conversation or unread count already
            // set before the failing step is kept.
            return new sdk.util.Pair<>(-1, null);
        }
    }
}
