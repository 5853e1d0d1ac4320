/*
 * Text holder whose setter ignores null and dispatches only on a real change.
 */
package j.i.observable;

public class ObservableText extends ObservableString {
    public void setText(String text) {
        if (text != null && !text.equals(this.text)) {
            this.text = text;
            dispatch(this);
        }
    }
}
