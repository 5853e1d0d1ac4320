/*
 * Wraps a Throwable in a mutable public field named error.
 */
package app.model.holder;

public class ThrowableHolder {

    public Throwable error;

    public ThrowableHolder(Throwable t) {
        this.error = t;
    }

}
