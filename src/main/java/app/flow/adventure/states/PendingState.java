/*
 * The private constructor makes INSTANCE the only instance, so == identifies it.
 */
package app.flow.adventure.states;

/** The adventure flow's pending state (it holds no data). */
public final class PendingState {
    public static final PendingState INSTANCE = new PendingState();

    private PendingState() {
    }
}
