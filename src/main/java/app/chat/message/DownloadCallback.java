/*
 * Writes the outcome of an attachment download back into its message, and the status change then
 * reaches that message's observers.
 */
package app.chat.message;

import app.push.PlatformAccess;

/** Marks an attachment downloaded (with its path on the device), or not started when it failed. */
public class DownloadCallback implements PlatformAccess.Listener {
    public final DownloadableMessage message;

    public DownloadCallback(DownloadableMessage message) {
        this.message = message;
    }

    @Override
    public void onDownloaded(String path) {
        // The path is set before the status, so observers woken by the DOWNLOADED change can
        // already read it.
        message.filePath = path;
        message.setDownloadStatus(DownloadableMessage.DownloadStatus.DOWNLOADED);
    }

    @Override
    public void onFailed() {
        message.setDownloadStatus(DownloadableMessage.DownloadStatus.DOWNLOAD_NOT_STARTED);
    }
}
