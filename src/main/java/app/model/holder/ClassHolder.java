/*
 * Immutable holder of one Class reference, stored as a raw type.
 */
package app.model.holder;

public class ClassHolder {
    public final Class type;

    public ClassHolder(Class type) {
        this.type = type;
    }
}
