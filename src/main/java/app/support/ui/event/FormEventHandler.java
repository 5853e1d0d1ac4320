/*
 * Extends the marker listener with one entry point that takes an event and a boolean.
 */
package app.support.ui.event;

/** A form host that acts on the form's events. */
public interface FormEventHandler extends FormEventListener {
    void handle(FormEvent event, boolean flag);
}
