package app.model.holder;

/**
 * Holds no state.
 */
public class EmptyMarker2 {

    public EmptyMarker2() {
    }
}
