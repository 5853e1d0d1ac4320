/*
 * Error codes for failures when opening or locating an attachment.
 */
package app.errors;

public enum AttachmentErrorCode implements ErrorType {
  NO_APPS_FOR_OPENING_ATTACHMENT,
  FILE_NOT_FOUND
}
