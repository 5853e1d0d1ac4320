/*
 * Holds one mutable string in text, set from the color argument.
 */
package app.model.holder;

public class StringHolder3 {

    public String text;

    public StringHolder3(String color) {
        this.text = color;
    }
}
