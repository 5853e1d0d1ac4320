/*
 * Unchecked exception holding only a message, so no throws clause is needed.
 */
package error;

public class UnexpectedStateException extends RuntimeException {

    public UnexpectedStateException(String message) {
        super(message);
    }
}
