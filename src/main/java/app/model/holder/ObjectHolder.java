/*
 * Wraps one j.o.j.a.a.b reference in a mutable public field.
 */
package app.model.holder;

public class ObjectHolder {
    public j.o.j.a.a.b value;

    public ObjectHolder(j.o.j.a.a.b value) {
        this.value = value;
    }
}
