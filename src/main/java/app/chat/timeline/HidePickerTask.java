/*
 * Calls setSheetExpanded(true) on the owner's screen when there is one.
 */
package app.chat.timeline;

import app.chat.ChatScreen;
import app.common.task.Task;
import app.support.form.ViewUpdater;

public class HidePickerTask extends Task {
  public final TimelineView owner;

  public HidePickerTask(TimelineView owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    ChatScreen screen = owner.screen;
    // The screen may be null, and then the task does nothing.
    if (screen != null) {
      ((ViewUpdater) screen).setSheetExpanded(true);
    }
  }
}
