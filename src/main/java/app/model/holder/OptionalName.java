/*
 * Immutable name holder; the no-argument constructor leaves the name null.
 */
package app.model.holder;

public class OptionalName {
    public final String name;

    public OptionalName(String name) {
        this.name = name;
    }

    public OptionalName() {
        this.name = null;
    }
}
