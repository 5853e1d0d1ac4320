/*
 * An immutable wrapper for one untyped value that the constructor fixes.
 */
package app.flow.adventure.events.data;

/** An event fed to the adventure flow, with the value it carries. */
public class FlowEvent {
    public final Object value;

    public FlowEvent(Object value) {
        this.value = value;
    }
}
