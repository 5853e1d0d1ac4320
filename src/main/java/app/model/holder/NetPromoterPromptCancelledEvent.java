/*
 * Stateless marker event for a cancelled net promoter prompt.
 */
package app.model.holder;

/**
 * Holds no state.
 */
public class NetPromoterPromptCancelledEvent {

    public NetPromoterPromptCancelledEvent() {
    }
}
