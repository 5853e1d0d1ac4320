/*
 * Holds one long id in a public field that stays reassignable.
 */
package app.model.holder;

public class IdHolder {
    public long id;

    public IdHolder(long id) {
        this.id = id;
    }
}
