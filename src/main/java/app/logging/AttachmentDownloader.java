/*
 * Holds only a nested enum of three choices for where downloaded copies go.
 */
package app.logging;

/** Fetches a conversation's files to the device. */
public interface AttachmentDownloader {
    /** Where the downloaded copy may be kept. */
    enum StorageScope {
        INTERNAL_ONLY,
        EXTERNAL_ONLY,
        EXTERNAL_OR_INTERNAL
    }
}
