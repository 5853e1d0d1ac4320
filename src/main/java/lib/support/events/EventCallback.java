/*
 * One method receives every event, told apart by name, with untyped data.
 */
package lib.support.events;

/**
 * Receives the support desk's events (e.g. the unread count after a sync).
 */
public interface EventCallback {
    void onEvent(String name, Object data);
}
