package app.support.form;

/**
 * The host of the chat screen's views (the chat fragment): the screen's listeners reach the chat's
 * view model through it.
 */
public interface FormContainer {
}
