/*
 * Holds the adventure machine that the transitions out of the active state are defined against;
 * the owner is set once and never replaced.
 */
package app.flow.adventure.ui.machine;

/** The transitions out of the active state. */
public class ActiveStateRules {
    public final AdventureMachine owner;

    public ActiveStateRules(AdventureMachine owner) {
        this.owner = owner;
    }
}
