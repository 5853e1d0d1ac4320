/*
 * Callback with one no-argument method that asks the receiver to retry.
 */
package app.callbacks2;

public interface RetryListener {
    void onRetry();
}
