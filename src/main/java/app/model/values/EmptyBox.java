/*
 * Payload-free object whose instances carry meaning through their type alone.
 */
package app.model.values;

public class EmptyBox {

    public EmptyBox() {
    }
}
