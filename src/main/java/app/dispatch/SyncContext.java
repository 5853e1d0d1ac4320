/*
 * Links a session to the host app. Both Dispatcher and executor send work onto the inherited
 * jobQueue. post calls every registered listener with an event name and its data. The dispatch
 * runnables call post when the queue runs them, so listeners hear about events in queue order and
 * not at the moment they are created.
 */
package app.dispatch;

import java.util.List;

import lib.support.events.EventCallback;

/**
 * The session's link to the host app: the host's support listeners and the queue their
 * conversation events (solution accepted or rejected, survey done, conversation ended) run on.
 */
public class SyncContext extends sdk.auth.SyncContext {
    /**
     * Null means no one is told of events. post checks for that.
     */
    public List<EventCallback> listener;
    public final Dispatcher dispatcher = new Dispatcher();
    /** The host app's opener for attachments no installed app opens (none unless the host sets one). */
    public app.files.FileOpenerHandler fileOpener;
    /**
     * jobQueue is evaluated once, when this field is initialised after the superclass constructor.
     * A jobQueue assigned later does not redirect this executor.
     */
    public final java.util.concurrent.Executor executor = jobQueue::enqueue;

    public boolean hasFileOpener() {
        return fileOpener != null;
    }

    public class Dispatcher {
        public void dispatch(Runnable event) {
            // Unlike executor, this reads jobQueue again on every call.
            jobQueue.enqueue(event);
        }
    }

    /** Tells the host's support listeners of a conversation event. */
    public static class DispatchEvent implements Runnable {
        public final SyncContext syncContext;
        public final String name;

        public DispatchEvent(SyncContext syncContext, String name) {
            this.syncContext = syncContext;
            this.name = name;
        }

        @Override
        public void run() {
            syncContext.post(name, null);
        }
    }

    void post(String name, Object data) {
        // Read once into a local, so a reassignment of listener during the loop does not switch
        // lists halfway through.
        List<EventCallback> listeners = listener;
        if (listeners != null) {
            for (EventCallback callback : listeners) {
                callback.onEvent(name, data);
            }
        }
    }
}
