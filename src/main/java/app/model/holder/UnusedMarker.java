package app.model.holder;

/**
 * Holds no state.
 */
public class UnusedMarker {

    public UnusedMarker() {
        // nothing to do
    }
}
