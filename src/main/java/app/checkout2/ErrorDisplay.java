/*
 * Lets a screen show an error message string to the user.
 */
package app.checkout2;

public interface ErrorDisplay {
    void showError(String msg);
}
