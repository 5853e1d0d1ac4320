/*
 * Immutable pairing of a long id with a boolean flag.
 */
package app.model.holder;

public class IdFlag {
    public final long id;
    public final boolean flag;

    public IdFlag(long id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }
}
