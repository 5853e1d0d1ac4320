/*
 * Enabled and visible flags, both initially true, published as the object itself.
 */
package j.i.observable;

public class ObservableFlags extends Observable {
    public boolean enabled = true;
    public boolean visible = true;

    @Override
    public void publish() {
        dispatch(this);
    }
}
