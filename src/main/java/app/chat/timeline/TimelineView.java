package app.chat.timeline;

import app.chat.ChatScreen;
import app.chat.message.ChatMessage;
import app.support.chat.timeline.QueryChangeListener;
import j.i.observable.ObservableBooleanPair;
import j.i.observable.ObservableFlags;
import j.i.observable.ObservableSelection;
import j.i.observable.ObservableState;
import j.i.observable.ObservableStatus;
import j.i.observable.ObservableString;
import sdk.core.domain.SyncClient;

/**
 * The chat's view model: the screen's states (reply text, reply box, send button, jump button, the
 * list's header and footer) published to the screen's observers, the message being sent and the
 * picker's search. The screen (listener) is told when rows change.
 */
public class TimelineView implements PickerView {
    public final SyncClient syncClient;
    public ChatScreen listener;
    /** The reply box's state: its send button is enabled through it. */
    public final QueryController queryController;
    /** The form question the next send answers (set by prepareSend), or null for plain chat. */
    public ChatMessage pendingMessage;
    /** The conversation the chat shows. */
    public java.util.function.Supplier<app.issue.sync.ConversationContext> conversationSource;
    /** The reply box's input error shown (visible) or hidden. */
    public final ObservableFlags inputError = new ObservableFlags();
    public QueryChangeListener queryChangeListener;
    public final ObservableString replyText = new ObservableString();
    public final ObservableSelection replyBox = new ObservableSelection();
    /** Jump-to-bottom button shown (visible) and whether new messages arrived below (secondary). */
    public final ObservableBooleanPair jumpButton = new ObservableBooleanPair(false, false);
    public final ObservableState footer = new ObservableState();
    public final ObservableStatus header = new ObservableStatus();
    /** Whether new rows scroll the list to its end. */
    public boolean autoScroll = true;
    /** Loads the conversation's messages (again). */
    public Runnable loader;

    public TimelineView(SyncClient syncClient, ChatScreen listener) {
        this.syncClient = syncClient;
        this.listener = listener;
        this.queryController = new QueryController(syncClient);
        replyBox.selection = null;
        inputError.visible = false;
    }

    public void retryLoading() {
        if (loader != null) {
            loader.run();
        }
    }

    /** The conversation's newest message, when it is a form question not answered yet, is what a send answers. */
    public void prepareSend() {
        pendingMessage = null;
        java.util.List<ChatMessage> messages = conversationSource == null ? null : conversationSource.get().messages;
        if (messages != null && !messages.isEmpty()) {
            ChatMessage last = messages.get(messages.size() - 1);
            if (last instanceof app.chat.message.FormMessage && !((app.chat.message.FormMessage) last).submitted) {
                pendingMessage = last;
            }
        }
    }

    public void clearInput() {
        replyText.text = "";
        replyText.publish();
    }

    public void clearError() {
        inputError.visible = false;
        inputError.publish();
    }

    /** On: the list follows new rows and the jump button goes; off: new rows show the jump button. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        if (autoScroll && jumpButton.visible) {
            jumpButton.visible = false;
            jumpButton.secondary = false;
            jumpButton.publish();
        }
    }
}
