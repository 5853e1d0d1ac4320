/*
 * Callback with one no-argument method that is called when an action happens.
 */
package app.callbacks2;

public interface ActionListener {
    void onAction();
}
