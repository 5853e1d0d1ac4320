/*
 * Creates Transition values that pair a target state with an optional side effect. The static mask
 * forms let a caller set a bit to drop the side effect, which then becomes null.
 */
package app.flow.machine.dsl;

/** Builds one state's transitions: stay in it or move to another, each with an optional side effect. */
public class TransitionBuilder {

    public static final class Transition {
        public final Object state;
        public final Object sideEffect;

        public Transition(Object state, Object sideEffect) {
            this.state = state;
            this.sideEffect = sideEffect;
        }
    }

    public Transition stay(Object state, Object sideEffect) {
        return new Transition(state, sideEffect);
    }

    public Transition moveTo(Object from, Object to, Object sideEffect) {
        return new Transition(to, sideEffect);
    }

    /** Default-argument form: a set bit 1 in mask leaves the side effect out. */
    public static Transition stay(TransitionBuilder builder, Object state, Object sideEffect, int mask) {
        // Only bit 1 is tested. Example: mask 1 or 3 gives stay(state, null), while mask 0 or 2
        // keeps sideEffect.
        return builder.stay(state, (mask & 1) != 0 ? null : sideEffect);
    }

    /** Default-argument form: a set bit 2 in mask leaves the side effect out. */
    public static Transition moveTo(TransitionBuilder builder, Object from, Object to, Object sideEffect, int mask) {
        // Only bit 2 is tested. Example: mask 2 or 3 drops the side effect, while mask 1 keeps it.
        return builder.moveTo(from, to, (mask & 2) != 0 ? null : sideEffect);
    }
}
