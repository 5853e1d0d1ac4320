/*
 * Setter and getter pair for a boolean active state, set from a checked flag.
 */
package app.callbacks2;

public interface ShowAllToggle {
    void setActive(boolean isChecked);

    boolean isActive();
}
