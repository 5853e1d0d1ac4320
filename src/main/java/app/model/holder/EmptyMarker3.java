package app.model.holder;

/**
 * Holds no state.
 */
public class EmptyMarker3 {

    public EmptyMarker3() {
        // nothing to do
    }
}
