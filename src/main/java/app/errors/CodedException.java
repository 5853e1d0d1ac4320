/*
 * Wraps any exception in an unchecked exception that carries an ErrorType code and a message. The
 * wrap overloads normalize what they are given: an existing CodedException is unwrapped so its
 * original cause is kept rather than nested, and its code and message fill in whichever of them
 * the caller passes as null. A plain exception gets GENERIC as its default code. getCode reduces
 * the ErrorType to an int for reporting.
 */
package app.errors;

public class CodedException extends RuntimeException {
  public final Exception cause;
  public final ErrorType errorCode;
  public final String message;

  public CodedException(Exception cause, ErrorType errorCode, String message) {
    super(message, cause);

    this.cause = cause;
    this.errorCode = errorCode;
    this.message = message;
  }

  public int getCode() {
    // ErrorType values that are not ErrorCode instances, such as the enum constants here, report
    // 0.
    return errorCode instanceof ErrorCode ? ((ErrorCode) errorCode).code : 0;
  }

  /** What an error report carries: the code. */
  public int getDetails() {
    return getCode();
  }

  public static CodedException wrap(Exception error) {
    return wrap(error, null);
  }

  public static CodedException wrap(Exception error, ErrorType errorCode) {
    return wrap(error, errorCode, null);
  }

  /**
   * For example, wrapping a CodedException(IOException, FILE_NOT_FOUND, "a") with null code and
   * message "b" gives cause IOException, code FILE_NOT_FOUND, message "b".
   */
  public static CodedException wrap(Exception error, ErrorType errorCode, String message) {
    Exception errorCause;
    if (error instanceof CodedException) {
      CodedException codedError = (CodedException) error;
      errorCause = codedError.cause;
      if (errorCode == null) {
        errorCode = codedError.errorCode;
      }
      if (message == null) {
        message = codedError.message;
      }
    } else {
      errorCause = error;
      if (errorCode == null) {
        errorCode = DefaultErrorCode.GENERIC;
      }
    }

    return new CodedException(errorCause, errorCode, message);
  }
}
