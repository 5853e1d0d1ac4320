package app.chat.timeline;

import java.util.Comparator;

import app.issue.sync.ConversationContext;
import app.chat.message.ChatMessage;

/** Orders messages by their conversation's creation time, then by timestamp, both ascending. */
public class SearchResultComparator implements Comparator<Object> {
  public final MessageTimeline timeline;

  public SearchResultComparator(MessageTimeline timeline) {
    this.timeline = timeline;
  }

  @Override
  public int compare(Object o1, Object o2) {
    ChatMessage a = (ChatMessage) o1;
    ChatMessage b = (ChatMessage) o2;
    ConversationContext ca = timeline.getConversation(a.lastSeen);
    ConversationContext cb = timeline.getConversation(b.lastSeen);
    // A message whose conversation is not found sorts before the others, then by its
    // timestamp.
    if (ca == null || cb == null) {
      if (ca != cb) {
        return ca == null ? -1 : 1;
      }
    } else if (ca.createdAt < cb.createdAt) {
      return -1;
    } else if (ca.createdAt > cb.createdAt) {
      return 1;
    }
    // Compared with < and > rather than by subtraction, so large timestamps cannot overflow the
    // result.
    if (a.timestamp < b.timestamp) {
      return -1;
    } else if (a.timestamp > b.timestamp) {
      return 1;
    }
    return 0;
  }
}
