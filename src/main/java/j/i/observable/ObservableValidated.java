/*
 * Text field state with a required flag and a validation error slot, published as the object
 * itself. setText stores the raw text and always publishes, even when the text is unchanged.
 */
package j.i.observable;

import java.util.regex.Pattern;

public class ObservableValidated extends Observable {
    public enum ValidationError {
        EMPTY,
        LESS_THAN_MINIMUM_LENGTH,
        ONLY_SPECIAL_CHARACTERS,
        INVALID_EMAIL
    }

    public String text;
    public ValidationError error;
    public boolean required;

    public ObservableValidated(boolean required) {
        this.required = required;
    }

    @Override
    public void publish() {
        dispatch(this);
    }

    /**
     * Null reads as "" and whitespace is trimmed, so "  a " reads as "a".
     */
    public String getText() {
        return text == null ? "" : text.trim();
    }

    public void setText(String text) {
        this.text = text;
        publish();
    }

    public boolean isRequired() {
        return required;
    }

    public static final Pattern NON_WORD_PATTERN = Pattern.compile("\\W+");
}
