/*
 * Wraps a boxed Long id in a final field, so the id may be null.
 */
package app.model.holder;

public class BoxedIdHolder {
    public final Long id;

    public BoxedIdHolder(Long id) {
        this.id = id;
    }

}
