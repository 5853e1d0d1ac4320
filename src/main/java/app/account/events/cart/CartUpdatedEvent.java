/*
 * Carries only the changed cart's id, fixed when the event is made.
 */
package app.account.events.cart;

/** Posted on the EventBus after CartStore stores a changed cart. */
public class CartUpdatedEvent {
    public final long cartId;

    public CartUpdatedEvent(long cartId) {
        this.cartId = cartId;
    }
}
