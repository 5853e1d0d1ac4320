package app.model.holder;

/**
 * Holds no state.
 */
public class EmptyMarker {

    public EmptyMarker() {
        // nothing to do
    }
}
