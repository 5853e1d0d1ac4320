/*
 * Merges a batch of new messages into the owner timeline. When the batch starts no earlier than
 * the current last item, it is built and appended, and the listener hears of the insertion and of
 * earlier rows that changed; otherwise updateAfterAdd takes the batch. Both paths then call
 * notifyPendingState and notifyChanged.
 */
package app.chat.timeline;

import java.util.List;

import app.chat.message.ChatMessage;
import app.common.task.Task;
import support.util.Pair;

public class ApplyOptionsUpdateTask extends Task {
  public final MessageTimeline owner;
  public final List newOptions;

  public ApplyOptionsUpdateTask(MessageTimeline owner, List newOptions) {
    this.owner = owner;
    this.newOptions = newOptions;
  }

  @Override
  public void run() {
    ChatMessage m = owner.getMessageAt(owner.items.size() - 1);
    ChatMessage lastInList = null;
    if (m != null) {
      lastInList = m;
    }
    // The first element of newOptions is read as a ChatMessage, so the batch must hold at least
    // one. A null last message and equal timestamps both take the append path.
    if (lastInList == null || lastInList.timestamp <= ((ChatMessage) newOptions.get(0)).timestamp) {
      List batch = newOptions;
      List<ChatMessage> newItems = owner.buildItems(batch, owner.getMessageAt(owner.items.size() - 1), true);
      int firstPos = owner.items.size();
      owner.items.addAll(newItems);
      int lastPos = owner.items.size() - 1;
      // The scan starts one row before firstPos because the previous last item was passed to
      // buildItems. Example: 10 items plus 3 new gives firstPos 10, lastPos 12, scan from 9.
      Pair coordinates = owner.findChangedRange(owner.items, firstPos - 1, lastPos);

      // publish changes
      if (owner.listener != null) {
        ((TimelineView) owner.listener).onItemsInserted(firstPos, newItems.size());
        if (coordinates != null) {
          int firstChanged = (Integer) coordinates.first;
          // Only rows above the inserted block are reported here, as the insertion already covers
          // rows from firstPos on.
          if (firstChanged < firstPos) {
            ((TimelineView) owner.listener).onRangeChanged(firstChanged, firstPos - firstChanged);
          }
        }
      }
    } else {
      owner.updateAfterAdd(newOptions);
    }
    owner.notifyPendingState(newOptions);
    owner.notifyChanged();
  }
}
