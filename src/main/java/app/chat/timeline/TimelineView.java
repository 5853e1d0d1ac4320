package app.chat.timeline;

import app.chat.ChatScreen;
import app.chat.message.ChatMessage;
import app.support.chat.timeline.QueryChangeListener;
import j.i.observable.ObservableBooleanPair;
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
    /** The message the next send goes out as (a reply to a form question, or null). */
    public ChatMessage pendingMessage;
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
    }

    public void retryLoading() {
        if (loader != null) {
            loader.run();
        }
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
