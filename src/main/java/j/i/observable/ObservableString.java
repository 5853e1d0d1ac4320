/*
 * Holds text, starting empty rather than null, published as the object itself.
 */
package j.i.observable;

public class ObservableString extends Observable {
    public String text = "";

    @Override
    public void publish() {
        dispatch(this);
    }
}
