/*
 * Single generic ErrorType constant, separate from the default code.
 */
package app.errors;

public enum GenericErrorCode implements ErrorType {
  GENERIC
}
