/*
 * Callback with one method that receives a text string.
 */
package app.callbacks2;

public interface TextListener {
    void onText(String text);
}
