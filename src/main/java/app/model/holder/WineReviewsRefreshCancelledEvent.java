/*
 * Stateless marker event for a cancelled wine reviews refresh.
 */
package app.model.holder;

/**
 * Holds no state.
 */
public class WineReviewsRefreshCancelledEvent {

    public WineReviewsRefreshCancelledEvent() {
        // nothing to do
    }
}
