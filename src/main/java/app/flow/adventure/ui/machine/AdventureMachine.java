/*
 * Keeps the adventure flow in this$0, set once at construction, so that the state rule classes
 * holding this machine can reach the flow.
 */
package app.flow.adventure.ui.machine;

import app.flow.adventure.AdventureFlow;

/** The state machine of one adventure flow (the rules reach the flow through it). */
public class AdventureMachine {
    public final AdventureFlow this$0;

    public AdventureMachine(AdventureFlow flow) {
        this$0 = flow;
    }
}
