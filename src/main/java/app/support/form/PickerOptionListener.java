package app.support.form;

/** The screen that takes the option picked in the picker sheet (the picker's rows hand the pick to its search). */
public interface PickerOptionListener extends FormContainer {
}
