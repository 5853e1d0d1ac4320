/*
 * Holds a sync status, starting at NONE, published as the object itself.
 */
package j.i.observable;

import app.chat.message.SyncStatus;

public class ObservableStatus extends Observable {
    public SyncStatus status = SyncStatus.NONE;

    @Override
    public void publish() {
        dispatch(this);
    }
}
