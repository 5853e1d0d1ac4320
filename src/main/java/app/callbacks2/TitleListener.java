/*
 * Callback through which a caller sets a title string.
 */
package app.callbacks2;

public interface TitleListener {
    void setTitle(String query);
}
