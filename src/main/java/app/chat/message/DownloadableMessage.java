/*
 * Agent attachment message with a three-step download status that starts at not started; every
 * status change is pushed to the message's observers.
 */
package app.chat.message;

/** A file the agent attached; downloaded on the user's tap, then opened from the device. */
public class DownloadableMessage extends ExpandableMessage {
    public enum DownloadStatus {
        DOWNLOAD_NOT_STARTED,
        DOWNLOADING,
        DOWNLOADED
    }

    public DownloadStatus downloadStatus = DownloadStatus.DOWNLOAD_NOT_STARTED;

    public DownloadableMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, MessageType.ADMIN_ATTACHMENT);
    }

    /**
     * Notifies on every call, even when the status stays the same, unlike
     * ScreenshotMessage.setState.
     */
    public void setDownloadStatus(DownloadStatus status) {
        downloadStatus = status;
        setChanged();
        notifyObservers();
    }
}
