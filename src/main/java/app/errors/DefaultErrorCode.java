/*
 * Holds the fallback code that wrap assigns to uncoded exceptions.
 */
package app.errors;

public enum DefaultErrorCode implements ErrorType {
  GENERIC
}
