package app.support.ui.event;

/** The host the new-conversation form reports to. */
public interface FormEventListener {
}
