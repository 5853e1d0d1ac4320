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
import sdk.support.SupportUser;
import sdk.support.conversation.model.Conversation;
import sdk.support.dao.InboxDao;

/**
 * One support user's conversations: the active one, the reply draft and the history cursor.
 */
public class ConversationController {
    public final SyncClient client;
    public final SupportUser user;
    public final SupportUser owner;
    public final UserDataStore userDataStore;
    public final InboxDao inboxDao = new AndroidInboxDao();
    public Conversation activeConversation;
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

    public void setReplyDraft(String draft) {
        replyDraft = draft;
    }

    public void setLastMessage(String message) {
        lastMessage = message;
    }

    /**
     * Reads the conversation history from the server: the number of conversations fetched and
     * the next cursor, or -1 when the call fails.
     */
    public sdk.util.Pair2<Integer, String> fetchConversationUpdates() {
        HashMap<String, String> params = new HashMap<>();
        if (cursor != null) {
            params.put("cursor", cursor);
        }
        try {
            Response response = new Network(client.baseUrl, "/conversations/history/").makeRequest(new Request(params));
            JSONObject json = new JSONObject(response.body);
            JSONArray issues = json.optJSONArray("issues");
            int count = issues == null ? 0 : issues.length();
            if (count > 0) {
                activeConversation = new Conversation(issues.getJSONObject(count - 1).optString("id"));
            }
            cursor = json.optString("cursor", cursor);
            userDataStore.storage.setUserSyncTime(owner.id, System.currentTimeMillis());
            return new sdk.util.Pair2<>(count, cursor);
        } catch (CodedException | JSONException e) {
            return new sdk.util.Pair2<>(-1, null);
        }
    }
}
