/*
 * Pairs the loaded payload with an int of flags; both fields are fixed at construction.
 */
package app.flow.adventure.states;

import app.flow.adventure.StatePayload;

/** The adventure flow once its data has loaded. */
public class LoadedState {
    public final StatePayload payload;
    public final int flags;

    public LoadedState(StatePayload payload, int flags) {
        this.payload = payload;
        this.flags = flags;
    }
}
