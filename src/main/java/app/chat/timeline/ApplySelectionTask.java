/*
 * Hands a conversation selection to the owner's message sender when it runs, and does nothing for
 * a null selection.
 */
package app.chat.timeline;

import app.issue.sync.ConversationContext;
import app.common.task.Task;

public class ApplySelectionTask extends Task {
  public final TimelineView owner;
  public final ConversationContext selection;

  public ApplySelectionTask(TimelineView owner, ConversationContext selection) {
    this.owner = owner;
    this.selection = selection;
  }

  @Override
  public void run() {
    if (selection != null) {
      owner.messageSender.applySelection(selection);
    }
  }
}
