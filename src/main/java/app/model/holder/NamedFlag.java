/*
 * Immutable pairing of a name string with a boolean flag.
 */
package app.model.holder;

public class NamedFlag {
    public final String name;
    public final boolean flag;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
