/*
 * Holds the chat screen's state as plain public fields and Widget objects that controllers write
 * directly. Building one ties it to its controller both ways: the controller gets this view
 * through its view field and through setView, and the view copies the controller's current
 * conversations. Only some setters call notifyDataChanged, which runs onChange; the rest only
 * change state, so a screen sees those changes at its next notification. ResolutionPolicy passes
 * survey and rejection questions on to the controller's eventListener.
 */
package app.conversation;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.ChatMessage;
import app.chat.message.SyncStatus;
import app.chat.message.SystemMessageType;
import app.chat.timeline.TimelineListener;
import app.conversation.message.HistoryLoadingState;
import app.issue.sync.ConversationContext;

/**
 * The chat's view model for a conversation controller: what the screen shows (the conversations
 * and their messages, the input and composer, progress, typing and sync indicators, the system
 * message at the end, the history loading state) as the controllers set it. A screen reads these
 * values and is told of a change through onChange.
 */
public class HistoryTimelineView implements TimelineListener<ChatMessage> {
    /** One view's state as the screen shows it. */
    public static class Widget<T> {
        /**
         * A new Widget starts hidden and enabled, with empty text and a null value; its setters
         * only store values and never notify.
         */
        public boolean visible;
        public boolean enabled = true;
        public String text = "";
        /** The input's state (-1 none, 2 closed for good). */
        public int status = -1;
        public T value;

        public boolean isShowing() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Shares the enabled field with setEnabled, so for scrollHelper, enabled means scrolling
         * is switched on.
         */
        public void setScrollEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setValue(T value) {
            this.value = value;
        }

        /**
         * setValue, setStatus and setSystemMessage all write the same value field; the different
         * names only mark intent at the call site.
         */
        public void setStatus(T value) {
            this.value = value;
        }

        public void setSystemMessage(T value) {
            this.value = value;
        }
    }

    /** Whether a resolved conversation asks for the survey, and the rejection's confirmation. */
    public class ResolutionPolicy {
        /**
         * An inner class, so it reads the enclosing view's conversationController; both methods
         * only delegate to that controller's eventListener.
         */
        public boolean isCsatEnabled(ConversationContext conversation) {
            return conversationController.eventListener.isCsatNeeded(conversation);
        }

        public void markResolved(ConversationContext conversation, boolean confirmed) {
            conversationController.eventListener.setRejectionConfirmed(conversation, confirmed);
        }
    }

    public final BaseConversationController conversationController;
    public final ResolutionPolicy resolutionPolicy = new ResolutionPolicy();
    public boolean started;
    public boolean canScroll = true;
    public boolean awaitingResolution;
    public boolean isBotMode;
    public boolean rejectionShown;
    public String downloadedImagePath;
    public String downloadedImageUrl;
    public SystemMessageType systemMessage = SystemMessageType.NONE;
    public final Widget<Void> emptyState = new Widget<>();
    public final Widget<Void> progressBar = new Widget<>();
    public final Widget<Void> typingIndicator = new Widget<>();
    public final Widget<Void> composer = new Widget<>();
    public final Widget<Void> inputField = new Widget<>();
    public final Widget<Void> scrollHelper = new Widget<>();
    public final Widget<SystemMessageType> messageView = new Widget<>();
    public final Widget<SyncStatus> syncIndicator = new Widget<>();
    public final Widget<HistoryLoadingState> historyState = new Widget<>();
    /** The conversations shown, oldest first, and whether older ones may still be loaded. */
    public final List<ConversationContext> conversations = new ArrayList<>();
    public boolean hasMoreHistory = true;
    public Runnable onChange;

    /** Shows the controller's conversations and follows their messages. */
    public HistoryTimelineView(BaseConversationController conversationController) {
        // The controller is told of this view twice, through its view field and then through
        // setView. Both happen before the conversations are copied, so setView runs while this
        // view's list is still empty.
        this.conversationController = conversationController;
        conversationController.view = this;
        conversationController.setView(this);
        conversations.addAll(conversationController.getConversations());
        started = true;
    }

    public void showDownloadedImage(String path, String url) {
        downloadedImagePath = path;
        downloadedImageUrl = url;
        notifyDataChanged();
    }

    public void resetChat() {
        systemMessage = SystemMessageType.NONE;
        rejectionShown = false;
    }

    public void showRejection() {
        rejectionShown = true;
    }

    public void resetResolution() {
        rejectionShown = false;
        awaitingResolution = false;
    }

    /**
     * Stores the type both in systemMessage and in messageView's value, without notifying
     * onChange.
     */
    public void showSystemMessage(SystemMessageType type) {
        systemMessage = type;
        messageView.setSystemMessage(type);
    }

    public void setInputEnabled(boolean enabled) {
        // The input field and the composer are always switched together.
        inputField.setEnabled(enabled);
        composer.setEnabled(enabled);
    }

    public void scrollToBottom() {
        scrollHelper.setScrollEnabled(true);
    }

    public void refreshMessages() {
        notifyDataChanged();
    }

    public void refreshUi() {
        notifyDataChanged();
    }

    /** Older conversations come first; the history state goes back to none. */
    public void showConversations(List<ConversationContext> fetched, boolean hasMore) {
        // Clears and refills from the controller, so this list mirrors the controller's, then sets
        // hasMoreHistory and returns the history indicator to NONE. It notifies last, so the
        // listener sees the final state.
        conversations.clear();
        conversations.addAll(conversationController.getConversations());
        hasMoreHistory = hasMore;
        historyState.setValue(HistoryLoadingState.NONE);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        // Read into a local once, so the null check and the call see the same listener; with no
        // listener set, changes go unreported.
        Runnable listener = onChange;
        if (listener != null) {
            listener.run();
        }
    }
}
