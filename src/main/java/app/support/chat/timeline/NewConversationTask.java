/*
 * Submits the new-conversation form held by a QueryController. It validates the three fields and
 * publishes each one so that its error, or its cleared error, shows; if any field failed, it stops
 * there. Otherwise it marks the form closed, shows progress, posts the texts (and any custom
 * metadata as JSON) to the issues path under the client's base URL, and keeps the returned id. A
 * failed request restores the form and publishes the failure. On success, an optional screenshot
 * is sent into the new issue, the issue becomes the active controller's saved conversation, and
 * the started flag is published last.
 */
package app.support.chat.timeline;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.issue.sync.ConversationContext;
import app.chat.message.ScreenshotMessage;
import app.chat.timeline.QueryController;
import app.model.Snapshot;
import app.push.DefaultStorageContext;
import app.common.task.Task;
import app.errors.CodedException;
import app.errors.ErrorCode;
import j.i.v.j.s.Network;
import j.i.v.j.s.Request;
import j.i.v.j.s.Response;
import lib.support.runtime.SdkState;
import sdk.core.platform.SettingsHolder;
import sdk.support.controller.ConversationController;
import sdk.support.conversation.model.Conversation;

/**
 * Checks the form's fields; when they hold, creates the issue on the support server with the
 * description as its first message (and the picked screenshot after it) and makes it the user's
 * active conversation.
 */
public class NewConversationTask extends Task {
    public final QueryController controller;

    public NewConversationTask(QueryController controller) {
        this.controller = controller;
    }

    @Override
    public void execute() {
        QueryController c = controller;
        // All three validations run before any early return, so every bad field gets its error on
        // the same submit rather than one error per tap.
        c.description.error = QueryController.validateDescription(c.description.getText());
        c.name.error = QueryController.validateName(c.name.getText(), c.name.required);
        c.email.error = QueryController.validateEmail(c.email.getText(), c.email.required);
        // Each field is published even when valid, so a field fixed since the last try has its old
        // error replaced by null.
        c.description.publish();
        c.name.publish();
        c.email.publish();
        // Any one error blocks the submit; the form stays open and nothing is sent.
        if (c.description.error != null || c.name.error != null || c.email.error != null) {
            return;
        }
        // The form is marked closed and progress is shown before the blocking request; the failure
        // branch below undoes both.
        c.state.closed = true;
        c.progress.visible = true;
        c.progress.publish();
        Map<String, String> params = new HashMap<>();
        params.put("message-text", c.description.getText());
        params.put("name", c.name.getText());
        params.put("email", c.email.getText());
        // Custom metadata, when this key holds a value, must be a Map for the cast. It is nested
        // as {"custom_meta": {...}} and sent as a string under "meta"; when the key is absent, no
        // "meta" parameter is sent at all.
        Object metadata = ((SettingsHolder) SdkState.storage).metaDataStore.storage.values.get("key_custom_meta_storage");
        if (metadata != null) {
            try {
                params.put("meta", new JSONObject().put("custom_meta", new JSONObject((Map) metadata)).toString());
            } catch (JSONException e) {
                // sent without its metadata
            }
        }
        try {
            // The response body must be a JSON object with a string "id". A missing id or a body
            // that is not JSON throws JSONException and takes the same failure path as a network
            // error.
            Response response = new Network(c.syncClient.baseUrl, "/issues/", "POST").makeRequest(new Request(params));
            c.issueId = new JSONObject(response.body).getString("id");
        } catch (CodedException | JSONException e) {
            // Only a CodedException carries a code; after a JSON failure the error is null, and
            // the snackbar is shown with that null.
            c.error = e instanceof CodedException ? ((CodedException) e).errorCode : null;
            c.state.closed = false;
            c.progress.visible = false;
            c.progress.publish();
            c.failed.visible = true;
            c.failed.publish();
            return;
        }
        Snapshot screenshot = c.screenshot.profile;
        // A screenshot is sent only when one was picked and has a label. Its content type is
        // always image/jpeg, and a missing version is sent as 0.
        if (screenshot != null && screenshot.label != null) {
            ScreenshotMessage message = new ScreenshotMessage(c.issueId, System.currentTimeMillis(), screenshot.label,
                    screenshot.key, "image/jpeg", screenshot.version == null ? 0 : screenshot.version);
            message.accountId = c.syncClient;
            message.storage = new DefaultStorageContext();
            try {
                // The screenshot gets its own ConversationContext built for the new issue id,
                // because the conversation below is not made active until after this send.
                message.send(c.syncClient.userManager.getActiveUser(), new ConversationContext(c.issueId,
                        app.model.MessageStatus.UNKNOWN, null, 0, null, "android", null, false, "issue"));
            } catch (CodedException e) {
                // the issue stands; the screenshot shows as not sent in the chat
            }
        }
        // The new issue replaces whatever conversation the active controller had and is stored
        // under that controller's user's local id; progress is hidden and started is published
        // only after the save.
        ConversationController conversations = c.syncClient.conversationControllers.getActiveController();
        Conversation conversation = new Conversation(c.issueId);
        conversation.userLocalId = conversations.user.localId;
        conversations.activeConversation = conversation;
        conversations.conversationManager.save(conversation, true, true);
        c.progress.visible = false;
        c.progress.publish();
        c.started.visible = true;
        c.started.publish();
    }
}
