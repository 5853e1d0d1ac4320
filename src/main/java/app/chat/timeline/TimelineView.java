package app.chat.timeline;

import app.chat.ChatScreen;
import j.i.observable.ObservableStatus;
import sdk.core.domain.SyncClient;

/**
 * The chat's view model: the list's history-loading header state, the screen (listener) it
 * serves, and what a tap on its rows starts.
 */
public class TimelineView {
    public final SyncClient syncClient;
    public ChatScreen listener;
    public final ObservableStatus header = new ObservableStatus();
    /** Loads the conversation's messages (again). */
    public Runnable loader;

    public TimelineView(SyncClient syncClient, ChatScreen listener) {
        this.syncClient = syncClient;
        this.listener = listener;
    }

    /** Opens the form for a new conversation. */
    public Runnable newConversation;

    public void startNewConversation() {
        if (newConversation != null) {
            newConversation.run();
        }
    }

    public void retryLoading() {
        if (loader != null) {
            loader.run();
        }
    }
}
