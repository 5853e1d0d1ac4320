package app.model.holder;

/**
 * Text is public and mutable after construction.
 */
public class StringHolder2 {
    public String text;

    public StringHolder2(String text) {
        this.text = text;
    }
}
