/*
 * Callback pair that is relayed on resume and pause.
 */
package app.callbacks2;

public interface AuthCallback {
    void onResume();
    void onPause();
}
