/*
 * Delivery states of an outgoing text message, split by whether retry is allowed.
 */
package app.chat.message;

public enum SendStatus {
    UNSENT_RETRYABLE,
    UNSENT_NOT_RETRYABLE,
    SENDING,
    SENT
}
