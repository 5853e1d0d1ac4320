/*
 * Shows the preview holder's snapshot through the repository, but only when the snapshot and its
 * label are both non-null.
 */
package app.chat.timeline;

import app.model.Snapshot;
import app.common.task.Task;

public class ShowPreviewTask extends Task {
  public final QueryController owner;

  public ShowPreviewTask(QueryController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Snapshot snapshot = owner.previewHolder.snapshot;
    if (snapshot != null && snapshot.label != null) {
      owner.repository.get().show(snapshot);
    }
  }
}
