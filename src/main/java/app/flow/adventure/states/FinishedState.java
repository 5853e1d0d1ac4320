/*
 * The private constructor makes INSTANCE the only instance, so == identifies it.
 */
package app.flow.adventure.states;

/** The adventure flow's finished state (it holds no data). */
public final class FinishedState {
    public static final FinishedState INSTANCE = new FinishedState();

    private FinishedState() {
    }
}
