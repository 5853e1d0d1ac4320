/*
 * Holds an agent image's download progress as an observable state; the enum lists the states in
 * download order, from not started through the thumbnail to the full image.
 */
package app.chat.message;

/** An image the agent attached: its thumbnail shows first, the full image on the user's tap. */
public class AttachableMessage extends ExpandableMessage {
    public enum DownloadState {
        DOWNLOAD_NOT_STARTED,
        THUMBNAIL_DOWNLOADING,
        THUMBNAIL_DOWNLOADED,
        IMAGE_DOWNLOADING,
        IMAGE_DOWNLOADED
    }

    public DownloadState downloadState = DownloadState.DOWNLOAD_NOT_STARTED;

    public AttachableMessage(String issueId, String messageId, long timestamp, String body) {
        super(issueId, messageId, timestamp, body, MessageType.ADMIN_IMAGE_ATTACHMENT);
    }

    public void setDownloadState(DownloadState state) {
        // Observers are told on every call, even when the state does not change.
        downloadState = state;
        setChanged();
        notifyObservers();
    }

    public void setPlatform(Object platform) {
        this.settings = platform;
    }
}
