package app.flow.adventure.states;

/** The adventure flow's initial state. */
public class InitialState {
}
