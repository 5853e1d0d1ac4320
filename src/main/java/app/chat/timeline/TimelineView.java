/*
 * Acts as the chat's view model on top of the renderer. Timeline callbacks reach the screen, and
 * observable fields such as reply text, reply box, input error, jump button, header and footer are
 * set and then published for the screen's observers. Actions the screen starts, such as loading,
 * sending text or a new conversation, run through hooks that stay null until set, and each such
 * call does nothing while its hook is unset. Option picks go to the ConversationManager through
 * the sync client's task manager, and then a HidePickerTask is submitted.
 */
package app.chat.timeline;

import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.function.Supplier;

import app.chat.ChatScreen;
import app.conversation.ConversationManager;
import app.errors.CodedException;
import app.issue.sync.ConversationContext;
import app.support.chat.SnackbarHelper;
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
 * The chat's view model: the timeline's listener (its rows reach the chat screen through
 * TimelineRenderer), the conversation the chat shows, the user's engine that sends into it, and
 * whether a send is under way; the screen's states (reply text, reply box, send button, jump button,
 * the list's header and footer) published to the screen's observers, the message being sent and the
 * picker's search.
 */
public class TimelineView extends TimelineRenderer implements PickerView {
    public final SyncClient syncClient;
    public ChatScreen listener;
    /** The conversation the chat shows. */
    public Supplier<ConversationContext> conversationSource;
    /** The user's engine: a form message's answer is sent through it. */
    public ConversationManager messageSender;
    public boolean busy;
    /** The reply box's state: its send button is enabled through it. */
    public final QueryController queryController;
    /** The form question the next send answers (set by prepareSend), or null for plain chat. */
    public ChatMessage pendingMessage;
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

    /**
     * The chat screen is both the renderer's target and the listener; the QueryController shares
     * the same sync client.
     */
    public TimelineView(SyncClient syncClient, ChatScreen listener, MessageTimeline timeline) {
        super(listener, timeline);
        this.syncClient = syncClient;
        this.listener = listener;
        this.queryController = new QueryController(syncClient);
        // Starts with no reply-box selection and with the input error hidden.
        replyBox.selection = null;
        inputError.visible = false;
    }

    /**
     * Goes to insertRange, which redraws the whole screen rather than just the range.
     */
    public void onItemsInserted(int start, int count) {
        insertRange(start, count);
    }

    public void onRangeChanged(int start, int count) {
        updateRange(start, count);
    }

    public void setBusy(boolean busy) {
        // Stores the flag only; nothing is published.
        this.busy = busy;
    }

    /** Shows a failed send's error on the chat screen. */
    public static void reportError(TimelineView view, CodedException e) {
        // Only a Fragment that has a view shows the error; anything else drops it. View.post runs
        // the snackbar on the view's UI thread, so this can be called from any thread.
        View root = view.listener instanceof Fragment ? ((Fragment) view.listener).getView() : null;
        if (root != null) {
            root.post(() -> SnackbarHelper.showErrorType(e.errorCode, root));
        }
    }

    public void retryLoading() {
        if (loader != null) {
            loader.run();
        }
    }

    /** The conversation's newest message, when it is a form question not answered yet, is what a send answers. */
    public void prepareSend() {
        pendingMessage = null;
        // The field is cleared first so that a question from an earlier call never lingers;
        // conversationSource, when set, must not supply null.
        java.util.List<ChatMessage> messages = conversationSource == null ? null : conversationSource.get().messages;
        if (messages != null && !messages.isEmpty()) {
            ChatMessage last = messages.get(messages.size() - 1);
            // Only the newest message counts: an unsubmitted form followed by any other message
            // leaves nothing pending.
            if (last instanceof app.chat.message.FormMessage && !((app.chat.message.FormMessage) last).submitted) {
                pendingMessage = last;
            }
        }
    }

    public void clearInput() {
        // Publishing lets the reply box's observer empty the field.
        replyText.text = "";
        replyText.publish();
    }

    /** Sends the user's typed text into the conversation (the chat screen adds its row and posts it). */
    public java.util.function.Consumer<String> textSender;

    public void sendMessage(String text) {
        // The box is cleared before the text is handed on, and the text survives as the parameter;
        // without a sender the text is dropped.
        clearInput();
        if (textSender != null) {
            textSender.accept(text);
        }
    }

    public void clearError() {
        inputError.visible = false;
        inputError.publish();
    }

    /** On: the list follows new rows and the jump button goes; off: new rows show the jump button. */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
        // Turning auto-scroll on hides and resets the jump button, publishing only if it was
        // visible; turning it off changes nothing shown here.
        if (autoScroll && jumpButton.visible) {
            jumpButton.visible = false;
            jumpButton.secondary = false;
            jumpButton.publish();
        }
    }

    /** Opens the form for a new conversation. */
    public Runnable newConversation;

    public void startNewConversation() {
        if (newConversation != null) {
            newConversation.run();
        }
    }
    /** The chat screen's view updater, which the picker sheet's tasks draw on (set when the screen makes one). */
    public ChatScreen screen;
    /** The open option picker's search; null while no picker is up or once an option is picked. */
    public SearchQueryListener searchQueryListener;

    /**
     * Hands the picked option to the engine as the user's answer to the picker's question (on a reset, the
     * question's skip text), off the main thread, and takes the picker off the screen.
     */
    public void selectOption(final app.chat.message.OptionInputMessage pickerData,
                             final app.issue.model.ItemGroup.KeyValue option, final boolean isReset) {
        // conversationSource.get() runs when the task runs, not now, so messageSender and
        // conversationSource must be set by then.
        syncClient.taskManager.wrap(() -> messageSender.addOptionMessage(conversationSource.get(), pickerData, option, isReset)).execute();
        // The picker is hidden without waiting for the answer to be sent.
        syncClient.submit(new HidePickerTask(this));
    }
}
