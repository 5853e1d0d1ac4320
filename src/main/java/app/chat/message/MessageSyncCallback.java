/*
 * Listener for a screenshot's new download that records the new device path on the message and
 * persists it through the platform's conversation storage.
 */
package app.chat.message;

import app.push.PlatformAccess;
import sdk.core.platform.SettingsHolder;

/** A sent screenshot fetched again: its new copy on the device is kept with the message. */
public class MessageSyncCallback implements PlatformAccess.Listener {
    public final ScreenshotMessage message;
    public final SettingsHolder platform;

    public MessageSyncCallback(ScreenshotMessage message, SettingsHolder platform) {
        this.message = message;
        this.platform = platform;
    }

    @Override
    public void onDownloaded(String path) {
        // The path is set before saving, so the stored copy holds it.
        message.filePath = path;
        platform.getConversationStorage().saveMessage(message);
    }

    /**
     * A failure leaves the old path and the stored record as they were.
     */
    @Override
    public void onFailed() {
    }
}
