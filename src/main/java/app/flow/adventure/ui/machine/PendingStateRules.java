/*
 * Holds the adventure machine that the transitions out of the pending state are defined against;
 * the owner is set once.
 */
package app.flow.adventure.ui.machine;

/** The transitions out of the pending state. */
public class PendingStateRules {
    public final AdventureMachine owner;

    public PendingStateRules(AdventureMachine owner) {
        this.owner = owner;
    }
}
