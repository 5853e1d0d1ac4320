package sdk.chat;

import app.model.MessageStatus;

/**
 * Helpers of the chat's conversation model.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** A conversation whose resolution was accepted, or that was rejected or archived, is over. */
    public static boolean isResolved(MessageStatus status) {
        return status == MessageStatus.RESOLUTION_ACCEPTED || status == MessageStatus.REJECTED
                || status == MessageStatus.ARCHIVED;
    }
}
