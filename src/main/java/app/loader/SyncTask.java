/*
 * Delivers history pages to a conversation controller, reading from a PageLoader first and falling
 * back to a remote sync through the Session. The loader's hasMore flag is shared state:
 * updateHasMore clears it after a load with no messages, and a successful sync sets it again
 * before reloading. Subclasses decide through isActive whether more history may follow, and that
 * value is passed with each delivered page.
 */
package app.loader;

import android.text.TextUtils;
import app.conversation.BaseConversationController;
import app.conversation.PageCursor;
import app.issue.sync.ConversationContext;
import app.conversation.message.HistoryLoadingState;
import app.errors.CodedException;
import app.conversation.HistoryTimelineView;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SyncTask {
    public final PageLoader loader;

    public final Session context;

    public final long limit;

    public SyncTask(PageLoader loader, Session context, long limit) {
        this.loader = loader;
        this.context = context;
        this.limit = limit;
    }

    public abstract boolean isActive();

    /**
     * Synchronized, so two deliveries never run loads and syncs on the shared loader at once; the
     * callback must be a BaseConversationController.
     */
    public synchronized void deliver(PageCursor cursor, Callback callback) {
        if (callback != null) {
            // A missing cursor or an inactive task delivers an empty list with no more to come.
            if (cursor == null || !isActive()) {
                ArrayList<ConversationContext> arrayList = new ArrayList();
                ((BaseConversationController) callback).handleFetchedConversations(arrayList, false);
            } else if (!TextUtils.isEmpty(cursor.conversationCursor) && !TextUtils.isEmpty(cursor.messageCursor)) {
                // Reached only when both cursors are non-empty; with either one empty the callback
                // is not called at all.
                BaseConversationController messageReceiver = (BaseConversationController) callback;
                messageReceiver.loading.set(false);
                if (messageReceiver.view != null) {
                    ((HistoryTimelineView) messageReceiver.view).historyState.setValue(HistoryLoadingState.LOADING);
                }
                // Local history is served first; the server is asked only when it has nothing left.
                if (this.loader.hasMore) {
                    List<ConversationContext> items = this.loader.load(cursor.conversationCursor, cursor.messageCursor, this.limit);
                    updateHasMore(items);
                    if (!CollectionUtils.isEmpty(items)) {
                        messageReceiver.handleFetchedConversations(items, isActive());
                        return;
                    }
                }
                // With local history used up, a disabled session ends the history with an empty
                // list.
                if (!this.context.isEnabled()) {
                    messageReceiver.handleFetchedConversations(new ArrayList(), false);
                } else {
                    try {
                        messageReceiver.loading.set(false);
                        if (messageReceiver.view != null) {
                            ((HistoryTimelineView) messageReceiver.view).historyState.setValue(HistoryLoadingState.LOADING);
                        }
                        // After a sync merged new items, hasMore is set again so the loader reads
                        // from the same cursors; a sync returning false delivers an empty list.
                        if (this.context.sync()) {
                            this.loader.hasMore = true;
                            List<ConversationContext> items2 = this.loader.load(cursor.conversationCursor, cursor.messageCursor, this.limit);
                            updateHasMore(items2);
                            messageReceiver.handleFetchedConversations(items2, isActive());
                        } else {
                            messageReceiver.handleFetchedConversations(new ArrayList(), isActive());
                        }
                    } catch (CodedException e) {
                        // On a sync error the view shows the error state and no page is delivered.
                        messageReceiver.loading.set(false);
                        if (messageReceiver.view != null) {
                            ((HistoryTimelineView) messageReceiver.view).historyState.setValue(HistoryLoadingState.ERROR);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears hasMore when the list is empty or its conversations hold no messages in total; it
     * never sets the flag to true.
     */
    public final void updateHasMore(List<ConversationContext> items) {
        if (CollectionUtils.isEmpty(items)) {
            this.loader.hasMore = false;
        }
        int size = 0;
        for (ConversationContext conversation : items) {
            size += conversation.messages.size();
        }
        if (size == 0) {
            this.loader.hasMore = false;
        }
    }

    public interface Callback {

    }
}
