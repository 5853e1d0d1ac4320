/*
 * Selection holder whose setEnabled toggles the inherited visible flag, not enabled.
 */
package j.i.observable;

public class ObservableToggle extends ObservableSelection {
    // Changing the flag also clears the selection
    public void setEnabled(boolean possible) {
        if (possible != visible) {
            visible = possible;
            selection = null;
            dispatch(this);
        }
    }

    /**
     * Restores visible to true and clears the selection, dispatching only if either was away from
     * that default.
     */
    public void reset() {
        if (selection != null || !visible) {
            selection = null;
            visible = true;
            dispatch(this);
        }
    }
}
