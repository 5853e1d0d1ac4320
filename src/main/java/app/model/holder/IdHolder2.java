/*
 * Holds one primitive long id, fixed at construction and never null.
 */
package app.model.holder;

public class IdHolder2 {

    public final long id;

    public IdHolder2(long id) {
        this.id = id;
    }
}
