/*
 * Fetches one page of conversation history from the /conversations/history/ endpoint for the user
 * in the sync request. Each call builds a fresh request chain, sends the auth params with the
 * paging cursor, rejects replies outside 2xx, and parses the JSON body into conversations through
 * the platform's message store. The result pairs the parsed list with a flag telling whether older
 * messages remain.
 */
package app.issue.task;

import app.errors.CodedException;
import app.errors.ErrorCode;
import app.errors.GenericErrorCode;
import app.issue.sync.ConversationContext;
import app.model.Page;
import app.push.AndroidPlatform;
import app.push.MessageStore;
import app.push.StorageContext;
import app.push.net.Request;
import app.push.net.Response;
import app.push.http.StoreAccessor;
import core.util.RequestUtils;
import sdk.sync.model.SyncRequest;
import sdk.core.domain.SyncClient;
import sdk.core.domain.network.ApiRequest;
import sdk.core.domain.network.OperationExecutor;
import sdk.core.domain.network.ReadMarkRequest;
import sdk.core.domain.network.RequestRunner;
import sdk.core.domain.network.RetryingApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConversationHistoryFetcher {

    public StorageContext session;
    public SyncClient requester;
    public SyncRequest settings;

    public ConversationHistoryFetcher(StorageContext session,
                                      SyncClient requester,
                                      SyncRequest settings) {
        this.session = session;
        this.requester = requester;
        this.settings = settings;
    }

    public Page fetchHistory(String cursor) throws CodedException {
        final ApiRequest request = new ApiRequest("/conversations/history/", requester, session);
        final ReadMarkRequest operation = new ReadMarkRequest(request);
        final OperationExecutor executor = new OperationExecutor(operation);
        // Each layer wraps the previous one, and execute is called on the outermost.
        final RequestRunner client = new RetryingApiClient(executor, session);

        final HashMap<String, String> params = RequestUtils.getUserAuthParams(settings);
        // The cursor from the previous page continues the paging; it replaces any "cursor" entry
        // the auth params held.
        params.put("cursor", cursor);

        final Response rawResponse = client.execute(new Request(params));
        // Any status outside 200 to 299, such as 304 or 404, fails with UNHANDLED_STATUS_CODE
        // carrying that status, and no body is parsed.
        if (rawResponse.statusCode < 200 || rawResponse.statusCode >= 300) {
            final ErrorCode errorCode = ErrorCode.UNHANDLED_STATUS_CODE;
            errorCode.statusCode = rawResponse.statusCode;
            throw CodedException.wrap(null, errorCode);
        }

        // The session must be an AndroidPlatform whose store is a MessageStore, which does the
        // parsing.
        final StoreAccessor accessor = ((AndroidPlatform) session).getStore();
        final MessageStore dao = (MessageStore) accessor;

        try {
            final JSONObject body = new JSONObject(rawResponse.body);

            final List<ConversationContext> conversations = new ArrayList<>();
            final JSONArray conversationData = body.getJSONArray("issues");
            for (int i = 0; i < conversationData.length(); i++) {
                // Each issue object is serialized back to text because parseConversation takes a
                // string.
                conversations.add(dao.parseConversation(
                        conversationData.getJSONObject(i).toString()
                ));
            }

            // getJSONArray and getBoolean throw JSONException when a key is missing or has the
            // wrong type, so a body lacking issues or has_older_messages ends in the parsing error
            // below.
            boolean hasMessages = body.getBoolean("has_older_messages");
            return new Page(conversations, hasMessages);
        } catch (JSONException e) {
            throw CodedException.wrap(
                    e,
                    GenericErrorCode.GENERIC,
                    "Parsing exception while reading conversation history"
            );
        }
    }

}
