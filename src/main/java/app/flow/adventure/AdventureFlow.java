/*
 * Keeps the latest state and result in untyped fields; onActive overwrites both together.
 */
package app.flow.adventure;

import app.flow.adventure.states.ActiveState;

/** The adventure flow the state machine drives: its current state and the value it finished with. */
public class AdventureFlow {
    public Object state;
    public Object result;

    public void onActive(ActiveState state, Object value) {
        this.state = state;
        this.result = value;
    }
}
