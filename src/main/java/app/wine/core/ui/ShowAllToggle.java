/*
 * Two-method contract for reading and setting a list's show-all state; implementers decide what
 * the flag changes.
 */
package app.wine.core.ui;

/** Whether a list shows all of its wine styles or only the first three. */
public interface ShowAllToggle {
    boolean areAllWineStylesShown();

    void setShowAllWineStyles(boolean showAll);
}
