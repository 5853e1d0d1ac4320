/*
 * Base for page loaders sharing a conversation storage and a hasMore flag, which SyncTask clears
 * when a load yields no messages and sets again after a successful sync.
 */
package app.loader;

import android.text.TextUtils;
import sdk.chat.NetworkUtils;
import app.issue.sync.ConversationContext;
import app.chat.message.ChatMessage;
import lib.support.platform.storage.ConversationStorage;
import app.helpers.TimeFormatter;
import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PageLoader {
    public boolean hasMore = true;

    public ConversationStorage repository;

    public PageLoader(ConversationStorage repository) {
        this.repository = repository;
    }

    /**
     * Returns the conversations of one page given a conversation cursor, a message cursor and a
     * message budget.
     */
    public abstract List<ConversationContext> load(String cursor, String mutationId, long pageSize);

    // Keeps the messages older than the cursor and returns the newest pageSize of them.
    public List<ChatMessage> takeRecent(String mutationId, long pageSize, List<ChatMessage> history) {
        // The passed list is sorted in place; an empty history or a budget below one gives an
        // empty list.
        if (CollectionUtils.isEmpty(history) || pageSize < 1) {
            return new ArrayList();
        }
        NetworkUtils.sortMessages(history);
        if (!TextUtils.isEmpty(mutationId)) {
            long time = TimeFormatter.toEpochMillis(mutationId);
            List<ChatMessage> filteredHistory = new ArrayList();
            for (ChatMessage m : history) {
                if (time <= m.timestamp) {
                    break;
                }
                filteredHistory.add(m);
            }
            history = filteredHistory;
            if (CollectionUtils.isEmpty(history)) {
                return new ArrayList();
            }
        }
        int size = history.size();
        // Returns a view of the tail: 10 messages with pageSize 4 gives indices 6 to 9, and a
        // budget larger than the list gives all of it.
        return history.subList(Math.max(0, (int) (size - pageSize)), size);
    }
}
