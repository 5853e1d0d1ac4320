/*
 * A class with only an empty public constructor and no fields.
 */
package app.model.holder;

public class PlaceholderBase {
    public PlaceholderBase() {

    }
}
