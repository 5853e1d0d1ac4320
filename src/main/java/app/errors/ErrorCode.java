/*
 * Each constant pairs a fixed number with a statusCode field that can be changed.
 */
package app.errors;

/**
 * Network and server error codes carried by {@link CodedException}; code is the number reported
 * with them.
 */
public enum ErrorCode implements ErrorType {
  NO_CONNECTION(1),
  UNKNOWN_HOST(2),
  SSL_PEER_UNVERIFIED(3),
  SSL_HANDSHAKE(4),
  /**
   * These two reuse the HTTP status numbers 404 and 304. The others are small sequential numbers.
   */
  CONTENT_NOT_FOUND(404),
  CONTENT_UNCHANGED(304),
  SCREENSHOT_UPLOAD_ERROR(7),
  NON_RETRIABLE(8),
  UNHANDLED_STATUS_CODE(9),
  AUTH_TOKEN_NOT_PROVIDED(10),
  INVALID_AUTH_TOKEN(11),
  CONVERSATION_ARCHIVED(12),
  USER_PRE_CONDITION_FAILED(13);

  public final int code;
  /** The server's status behind the error, where one was answered. */
  public int statusCode;

  ErrorCode(int code) {
    this.code = code;
  }
}
