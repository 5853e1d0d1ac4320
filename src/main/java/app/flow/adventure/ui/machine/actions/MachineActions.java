/*
 * Static actions that run on the adventure flow's transitions. Entering the initial state stores
 * that state on the flow, and buildPayload takes a snapshot of the started adventures for a new
 * state.
 */
package app.flow.adventure.ui.machine.actions;

import app.adventure2.AdventureManager;
import app.flow.adventure.AdventureFlow;
import app.flow.adventure.StatePayload;
import app.flow.adventure.states.InitialState;

/** What the adventure flow does on its transitions. */
public final class MachineActions {

    /** An event that changes nothing. */
    public static void handleUnchanged(AdventureFlow flow) {
    }

    public static void handleInitial(AdventureFlow flow, InitialState state) {
        flow.state = state;
    }

    public static StatePayload buildPayload(AdventureFlow flow) {
        // Reads the started adventures from the AdventureManager singleton when it is called, so
        // each payload reflects that moment.
        return new StatePayload(AdventureManager.getInstance().getStartedAdventures());
    }

    private MachineActions() {
    }
}
