package app.flow.adventure.states;

/** The adventure flow's active state. */
public class ActiveState {
}
