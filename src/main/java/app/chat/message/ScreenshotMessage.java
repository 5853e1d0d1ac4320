/*
 * Holds a user screenshot with its file details and send status, and uploads it once. send reads
 * the file, posts it with the user's auth params to the conversation endpoint, takes the server's
 * id and time from the parsed reply, then stores the message. send and setState both move the
 * state and notify observers.
 */
package app.chat.message;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import app.conversation.MessageContext;
import app.errors.CodedException;
import app.errors.ErrorCode;
import app.push.MessageResponseReader;
import app.push.StorageContext;
import app.push.net.Response;
import core.util.RequestUtils;
import sdk.sync.model.SyncRequest;

/**
 * A screenshot the user attached: the image file goes to the conversation as a message of type
 * "sc" (its name as the body, the bytes base64 in "screenshot").
 */
public class ScreenshotMessage extends SendableMessage {
    /**
     * Null until the first send or setState call; send treats null like an unsent message.
     */
    public SendStatus state;
    public String filePath;
    public String fileName;
    public final String contentType;
    public final long size;
    public String attachmentUrl;

    public ScreenshotMessage(String issueId, long timestamp, String filePath, String fileName, String contentType, long size) {
        // There is no message id yet; the retry state is 0 and the body is the file name.
        super(issueId, null, timestamp, fileName, false, MessageType.SCREENSHOT, 0);
        this.filePath = filePath;
        this.fileName = fileName;
        this.contentType = contentType;
        this.size = size;
    }

    /** As the conversation engine makes one: the user's attachment before it is sent. */
    public ScreenshotMessage(String body, String createdAt, long epochTime, String origin, String contentType,
                             String thumbnailUrl, String fileName, String attachmentUrl, long size, boolean secure) {
        // filePath starts null here and must be set before send, which reads the file from it.
        this(null, epochTime, null, fileName, contentType, size);
        this.body = body;
        this.createdAt = createdAt;
        this.origin = origin;
        this.attachmentUrl = attachmentUrl;
    }

    /**
     * isDraft does not change the upload.
     */
    public void send(SyncRequest user, MessageContext conversation, boolean isDraft) {
        send(user, conversation);
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void send(SyncRequest user, MessageContext conversation) {
        // A repeat call while sending or after success returns before the try, so there is no
        // second upload and no notification.
        if (state == SendStatus.SENDING || state == SendStatus.SENT) {
            return;
        }
        state = SendStatus.SENDING;
        try {
            Map<String, String> postParams = RequestUtils.getUserAuthParams(user);
            postParams.put("body", fileName);
            postParams.put("type", "sc");
            postParams.put("refers", "");
            postParams.put("content-type", contentType);
            // The whole file is read into memory; NO_WRAP keeps the base64 on one line in the form
            // field.
            postParams.put("screenshot", Base64.encodeToString(Files.readAllBytes(new File(filePath).toPath()), Base64.NO_WRAP));
            Response response = sendRequest(endpointOf(conversation), postParams);
            ChatMessage sent = ((MessageResponseReader) ((StorageContext) storage).getResponseReader()).parseOne(response.body);
            // The server's id and time replace the local ones before the message is saved.
            messageId = sent.messageId;
            timestamp = sent.timestamp;
            state = SendStatus.SENT;
            ((StorageContext) storage).getMessageDao().save(this);
        } catch (IOException e) {
            // A file that cannot be read is marked not retryable and rethrown as
            // SCREENSHOT_UPLOAD_ERROR.
            state = SendStatus.UNSENT_NOT_RETRYABLE;
            throw CodedException.wrap(e, ErrorCode.SCREENSHOT_UPLOAD_ERROR);
        } catch (CodedException e) {
            // Example: a retryState of 3 gives UNSENT_NOT_RETRYABLE, and 0 gives UNSENT_RETRYABLE.
            state = retryState == 3 ? SendStatus.UNSENT_NOT_RETRYABLE : SendStatus.UNSENT_RETRYABLE;
            throw e;
        } catch (RuntimeException e) {
            state = SendStatus.UNSENT_RETRYABLE;
            throw e;
        } finally {
            // Runs on success and on failure alike, so observers see the final state while any
            // exception still propagates.
            setChanged();
            notifyObservers();
        }
    }

    /** Observers are told only when the state changes. */
    public void setState(SendStatus newState) {
        if (state != newState) {
            state = newState;
            setChanged();
            notifyObservers();
        }
    }
}
