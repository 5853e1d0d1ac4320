/*
 * Base for messages with an openable file: the server fields describe the file, filePath is filled
 * in after a download, and setDependencies keeps the storage object for the download.
 */
package app.chat.message;

/**
 * A message that carries a file the user can open (an agent's attachment or image): its name,
 * type and address, and where the copy on the device is once downloaded.
 */
public class ExpandableMessage extends ChatMessage {
    /**
     * The same type the constructor passes to the parent, kept final here for subclasses.
     */
    public final MessageType messageType;
    public String fileName;
    public String mimeType;
    public String url;
    /** Whether the downloaded copy is kept private to the app. */
    public boolean localPath;
    /**
     * Null until a download finishes; DownloadCallback writes the device path here.
     */
    public String filePath;
    /** The platform the file is downloaded with (a SettingsHolder). */
    public Object settings;

    public ExpandableMessage(String issueId, String messageId, long timestamp, String body, MessageType type) {
        super(issueId, messageId, timestamp, body, false, type);
        this.messageType = type;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void setDependencies(sdk.core.domain.SyncClient accountId, Object storage) {
        // The parent gets both values first; the storage object is then also kept as settings.
        super.setDependencies(accountId, storage);
        this.settings = storage;
    }
}
