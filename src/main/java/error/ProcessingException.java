/*
 * Checked exception holding only a message; callers must catch or declare it.
 */
package error;

public final class ProcessingException extends Exception {

    public ProcessingException(final String message) {
        super(message);
    }

}
