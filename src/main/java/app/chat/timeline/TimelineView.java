package app.chat.timeline;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

import app.chat.ChatScreen;
import app.conversation.ConversationManager;
import app.errors.CodedException;
import app.issue.sync.ConversationContext;
import app.support.chat.SnackbarHelper;
import sdk.core.domain.SyncClient;

/**
 * The chat's view model: the timeline's listener (its rows reach the chat screen through
 * TimelineRenderer), the conversation the chat shows, the user's engine that sends into it, and
 * whether a send is under way.
 */
public class TimelineView extends TimelineRenderer implements PickerView {
    public final SyncClient syncClient;
    public ChatScreen listener;
    /** The conversation the chat shows. */
    public Supplier<ConversationContext> conversationSource;
    /** The user's engine: a form message's answer is sent through it. */
    public ConversationManager messageSender;
    public boolean busy;

    public TimelineView(SyncClient syncClient, ChatScreen listener, MessageTimeline timeline) {
        super(listener, timeline);
        this.syncClient = syncClient;
        this.listener = listener;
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
        View root = view.listener instanceof Fragment ? ((Fragment) view.listener).getView() : null;
        if (root != null) {
            root.post(() -> SnackbarHelper.showErrorType(e.errorCode, root));
        }
    }
}
