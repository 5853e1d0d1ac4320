/*
 * Callback that is told when the connection drops and when it returns.
 */
package app.callbacks2;

public interface ConnectionListener {
    void onDisconnected();

    void onConnected();
}
