/*
 * Setters for the inherited enabled and visible flags; each dispatches only when the new value
 * differs.
 */
package j.i.observable;

public class ObservableSettings extends ObservableFlags {
    public void setEnabled(boolean possible) {
        if (possible != enabled) {
            enabled = possible;
            dispatch(this);
        }
    }

    public void setVisible(boolean shown) {
        if (shown != visible) {
            visible = shown;
            dispatch(this);
        }
    }
}
