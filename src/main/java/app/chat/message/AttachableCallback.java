/*
 * Updates an attachable message's download state from the outcome of a download, which in turn
 * notifies the message's observers.
 */
package app.chat.message;

import app.push.PlatformAccess;

/** Marks an image downloaded (with its path on the device), or not started when it failed. */
public class AttachableCallback implements PlatformAccess.Listener {
    public final AttachableMessage message;

    public AttachableCallback(AttachableMessage message) {
        this.message = message;
    }

    @Override
    public void onDownloaded(String path) {
        // The path is stored before the state change, so observers notified by that change already
        // see the file.
        message.filePath = path;
        message.setDownloadState(AttachableMessage.DownloadState.IMAGE_DOWNLOADED);
    }

    @Override
    public void onFailed() {
        message.setDownloadState(AttachableMessage.DownloadState.DOWNLOAD_NOT_STARTED);
    }
}
