/*
 * Holds the adventure machine that the transitions out of the initial state are defined against;
 * the owner is set once.
 */
package app.flow.adventure.ui.machine;

/** The transitions out of the initial state. */
public class InitialStateRules {
    public final AdventureMachine owner;

    public InitialStateRules(AdventureMachine owner) {
        this.owner = owner;
    }
}
