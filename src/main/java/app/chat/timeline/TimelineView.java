package app.chat.timeline;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

import app.chat.ChatScreen;
import app.conversation.ConversationManager;
import app.errors.CodedException;
import app.issue.sync.ConversationContext;
import app.support.chat.SnackbarHelper;

/**
 * The chat's view model: the timeline's listener (its rows reach the chat screen through
 * TimelineRenderer), the conversation the chat shows, the user's engine that sends into it, and
 * whether a send is under way.
 */
public class TimelineView extends TimelineRenderer implements PickerView {
    public final ConversationManager messageSender;
    public final Supplier<ConversationContext> conversationSource;
    public boolean busy;

    public TimelineView(ChatScreen chatScreen, MessageTimeline timeline, ConversationManager messageSender,
                        Supplier<ConversationContext> conversationSource) {
        super(chatScreen, timeline);
        this.messageSender = messageSender;
        this.conversationSource = conversationSource;
    }

    public void onItemsInserted(int start, int count) {
        insertRange(start, count);
    }

    public void onRangeChanged(int start, int count) {
        updateRange(start, count);
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /** Shows a failed send's error on the chat screen. */
    public static void reportError(TimelineView view, CodedException e) {
        View root = view.chatScreen instanceof Fragment ? ((Fragment) view.chatScreen).getView() : null;
        if (root != null) {
            root.post(() -> SnackbarHelper.showErrorType(e.errorCode, root));
        }
    }
}
