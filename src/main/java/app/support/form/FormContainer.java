package app.support.form;

/** The chat screen that the form's rows and the picker hand their events to (the chat's FormFragment). */
public interface FormContainer {
}
