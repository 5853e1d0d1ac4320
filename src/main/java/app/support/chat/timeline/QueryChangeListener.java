/*
 * Declares the single callback through which a search field reports its edits.
 */
package app.support.chat.timeline;

/** Told the whole text of a picker's search field on each edit. */
public interface QueryChangeListener {
    void onQueryChanged(String query);
}
