/*
 * Email field whose text changes notify listeners only when they clear a pending error.
 */
package j.i.observable;

public class ObservableEmail extends ObservableValidated {
    public ObservableEmail(boolean required) {
        super(required);
    }

    // A changed text clears a pending validation error
    public void setText(String text) {
        // The stored text is compared trimmed against the raw input, so "a" followed by " a"
        // counts as a change.
        if (!getText().equals(text)) {
            this.text = text;
            if (error != null) {
                error = null;
                dispatch(this);
            }
        }
    }
}
