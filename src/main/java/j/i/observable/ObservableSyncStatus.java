/*
 * Sync status holder whose setter dispatches only when the status reference changes.
 */
package j.i.observable;

import app.chat.message.SyncStatus;

public class ObservableSyncStatus extends ObservableStatus {
    public void setStatus(SyncStatus status) {
        if (this.status != status) {
            this.status = status;
            dispatch(this);
        }
    }
}
