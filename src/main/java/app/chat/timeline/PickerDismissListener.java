/*
 * Turns each sync state change into a task on the host that tells the form presenter of the picker
 * fragment's parent to refresh.
 */
package app.chat.timeline;

import app.chat.conversation.ConversationFragment;
import app.common.task.SyncClient;
import app.common.task.Task;
import app.support.fragment.FormEventHandler;
import app.support.fragment.FormFragment;
import app.support.presenter.FormPresenter;
import app.sync.events.SyncStateListener;

/**
 * Posts sync state changes to the host so the parent form presenter gets refreshed.
 */
public class PickerDismissListener implements SyncStateListener {
  public final SyncClient host;
  public ConversationFragment pickerState;

  public PickerDismissListener(SyncClient host, ConversationFragment pickerState) {
    this.host = host;
    this.pickerState = pickerState;
    // The listener registers itself with the host's sync manager in the constructor, so building
    // one is enough to start getting callbacks.
    this.host.syncManager.addListener(this);
  }

  @Override
  public void onStateChanged() {
    host.submit(new Task() {
      @Override public void run() {
        // pickerState is read when the task runs, not when it is submitted, so a value set to null
        // in the meantime skips the refresh.
        ConversationFragment fragment = pickerState;
        if (fragment != null) {
          // The fragment must also be a FormEventHandler, and its parent a FormFragment; otherwise
          // these casts throw.
          FormPresenter presenter =
              ((FormFragment) ((FormEventHandler) fragment).getParentFragment()).presenter;
          if (presenter != null) {
            presenter.onSyncStateUpdated();
          }
        }
      }
    });
  }
}
