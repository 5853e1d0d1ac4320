/*
 * Callback that toggles a camera guide and reports whether it is enabled.
 */
package app.callbacks2;

public interface CameraGuideListener {
    void onToggle();
    boolean isEnabled();
}
