/*
 * Base for observable view state. bind attaches an executor and a listener and publishes at once,
 * and dispatch submits a task that passes a value to the listener.
 */
package j.i.observable;

import sdk.core.domain.SyncClient;
import app.common.task.Task;

public abstract class Observable {
    public SyncClient executor;
    public OnChangeListener listener;

    public void bind(SyncClient executor, OnChangeListener listener) {
        this.executor = executor;
        this.listener = listener;
        publish();
    }

    public abstract void publish();

    public void dispatch(final Object value) {
        if (listener != null && executor != null) {
            executor.submit(new Task() {
                @Override
                public void execute() {
                    // The listener field is read again when the task runs, so a listener swapped
                    // in meanwhile receives the value.
                    if (listener != null) {
                        listener.onChanged(value);
                    }
                }
            });
        }
    }
}
