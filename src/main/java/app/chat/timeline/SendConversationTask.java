/*
 * Sends the chosen option id as a response on the owner's current conversation, then flips the
 * owner's busy flag.
 */
package app.chat.timeline;

import app.chat.message.FormMessage;
import app.errors.CodedException;
import app.common.task.Task;

public class SendConversationTask extends Task {
  public final TimelineView owner;
  public final String optionId;
  public final FormMessage pickerState;

  public SendConversationTask(TimelineView owner, String optionId, FormMessage pickerState) {
    this.owner = owner;
    this.optionId = optionId;
    this.pickerState = pickerState;
  }

  @Override
  public void run() {
    try {
      owner.messageSender.addOptionResponse(
          owner.conversationSource.get(), optionId, pickerState, false);
    } catch (CodedException e) {
      // A CodedException is reported and thrown again, so the busy flag keeps its value on
      // failure.
      TimelineView.reportError(owner, e);
      throw e;
    }
    // This negates the current value; it does not set a fixed state.
    owner.setBusy(!owner.busy);
  }
}
