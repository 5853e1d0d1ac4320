/*
 * Pairs the inherited visible flag, used as the primary value, with a second boolean; the
 * constructor does not dispatch.
 */
package j.i.observable;

public class ObservableBooleanPair extends ObservableFlags {
    public boolean secondary;

    public ObservableBooleanPair(boolean primary, boolean secondary) {
        this.visible = primary;
        this.secondary = secondary;
    }

    public boolean getSecondary() {
        return secondary;
    }
}
