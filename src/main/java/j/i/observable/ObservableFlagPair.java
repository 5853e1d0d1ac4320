/*
 * Adds setters for both flags of the pair. Each setter dispatches only when the value actually
 * changes, and the primary setter writes the inherited visible flag.
 */
package j.i.observable;

public class ObservableFlagPair extends ObservableBooleanPair {
    public ObservableFlagPair(boolean primary, boolean secondary) {
        super(primary, secondary);
    }

    public void setSecondary(boolean secondary) {
        if (this.secondary != secondary) {
            this.secondary = secondary;
            dispatch(this);
        }
    }

    public void setPrimary(boolean primary) {
        if (this.visible != primary) {
            this.visible = primary;
            dispatch(this);
        }
    }
}
