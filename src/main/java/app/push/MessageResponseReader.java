/*
 * Turns the support server's JSON into ChatMessage objects. parseMessageType chooses the subclass
 * from the origin and type fields, and parseMessage adds the read flag on top. The public parse
 * methods accept one object or an array. They turn any JSON error into a CodedException marked
 * NON_RETRIABLE, so callers see one error type.
 */
package app.push;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.ChatMessage;
import app.chat.message.ConfirmationAcceptedMessage;
import app.chat.message.ConfirmationRejectedMessage;
import app.chat.message.MessageType;
import app.chat.message.ScreenshotMessage;
import app.chat.message.SendStatus;
import app.chat.message.TextMessage;
import app.errors.CodedException;
import app.errors.ErrorCode;

/**
 * Reads the support server's messages: {"id", "body", "origin" ("user" or "agent"), "type" ("txt";
 * an agent's "rr" asks to close the conversation, the user's "ca"/"ncr" accepts or rejects,
 * "sc" is a screenshot), "created_at"}.
 */
public class MessageResponseReader {

    public TextMessage parseTextMessage(String body) {
        try {
            // A body that parses but is not a TextMessage, such as a screenshot or a confirmation,
            // fails the cast and is reported with the same NON_RETRIABLE error.
            return (TextMessage) parseMessage(new JSONObject(body));
        } catch (JSONException | ClassCastException e) {
            throw CodedException.wrap(e, ErrorCode.NON_RETRIABLE);
        }
    }

    /**
     * Which subclass comes back depends only on the body's fields, not on which of these two
     * methods was called.
     */
    public ChatMessage parseConfirmationAcceptedMessage(String body) {
        return parseOne(body);
    }

    public ChatMessage parseConfirmationRejectedMessage(String body) {
        return parseOne(body);
    }

    public ChatMessage parseOne(String body) {
        try {
            return parseMessage(new JSONObject(body));
        } catch (JSONException e) {
            throw CodedException.wrap(e, ErrorCode.NON_RETRIABLE);
        }
    }

    /** A conversation's messages; the user's own come back as sent text messages. */
    public List<ChatMessage> parseMessages(String body) {
        try {
            JSONArray array = new JSONArray(body);
            List<ChatMessage> messages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // One malformed or non-object element makes getJSONObject throw, so the whole call
                // fails and no partial list is returned.
                messages.add(parseMessage(array.getJSONObject(i)));
            }
            return messages;
        } catch (JSONException e) {
            throw CodedException.wrap(e, ErrorCode.NON_RETRIABLE);
        }
    }

    public ChatMessage parseMessage(JSONObject json) {
        ChatMessage message = parseMessageType(json);
        // the user has seen it once the server holds its read time
        message.readStatus = json.has("read_at") ? 1 : 0;
        return message;
    }

    private ChatMessage parseMessageType(JSONObject json) {
        String id = json.optString("id");
        // The issue id is everything before the last hyphen of the message id. For example,
        // "abc-12-7" gives "abc-12", and an id without a hyphen gives a null issue id.
        String issueId = id.contains("-") ? id.substring(0, id.lastIndexOf('-')) : null;
        // A missing created_at reads as 0.
        long createdAt = json.optLong("created_at");
        String text = json.optString("body");
        String type = json.optString("type");
        // Origin is checked before type, so an agent message never becomes a screenshot or a
        // confirmation. For an agent, only type "rr" changes its MessageType.
        if ("agent".equals(json.optString("origin"))) {
            ChatMessage agent = new app.chat.message.ContentMessage(issueId, id, text, createdAt, null, "rr".equals(type) ? MessageType.RESOLUTION_REQUESTED : MessageType.ADMIN_TEXT);
            agent.admin = true;
            return agent;
        }
        if ("sc".equals(type)) {
            ScreenshotMessage screenshot = new ScreenshotMessage(issueId, createdAt, null, text, json.optString("content_type"), json.optLong("size"));
            screenshot.messageId = id;
            // A screenshot read from the server is already sent, so its state is set to SENT here.
            screenshot.state = SendStatus.SENT;
            // The null fallback leaves attachmentUrl null when the field is absent, instead of an
            // empty string.
            screenshot.attachmentUrl = json.optString("attachment_url", null);
            return screenshot;
        }
        if ("ca".equals(type)) {
            return new ConfirmationAcceptedMessage(issueId, id, createdAt, text, 0);
        }
        if ("ncr".equals(type)) {
            return new ConfirmationRejectedMessage(issueId, id, createdAt, text, 0);
        }
        // Every other user type lands here, including "txt", an unknown type or a missing one.
        TextMessage message = new TextMessage(issueId, id, createdAt, text);
        message.state = SendStatus.SENT;
        return message;
    }
}
