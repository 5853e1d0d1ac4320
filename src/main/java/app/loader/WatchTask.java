/*
 * Follows history for one conversation through a SingleLoader. isActive is true while the loader
 * has more; after that it compares the watched conversation's createdAt with the other stored
 * conversations, and once finished is set it stays set.
 */
package app.loader;

import app.issue.sync.ConversationContext;
import sdk.core.platform.SettingsHolder;
import app.push.StorageContext;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.sync.model.SyncRequest;

import java.util.List;

public class WatchTask extends SyncTask {
    public StorageContext repository;

    public Long entryId;

    public boolean finished = false;

    public SyncRequest source;

    public WatchTask(StorageContext repository, SyncRequest source, Long entryId, Session context, long limit) {
        super(new SingleLoader(((SettingsHolder) repository).getConversationStorage(), entryId), context, limit);
        this.repository = repository;
        this.source = source;
        this.entryId = entryId;
    }

    @Override
    public boolean isActive() {
        if (this.finished) {
            return false;
        }
        if (this.loader.hasMore) {
            return true;
        }
        List<ConversationContext> entries = ((SettingsHolder) this.repository).getConversationStorage().getConversations(this.source.localId);
        if (!CollectionUtils.isEmpty(entries)) {
            // Stays 0 when the watched id is not in the list, so only a negative createdAt
            // compares older.
            long time = 0;
            for (ConversationContext entry : entries) {
                if (entry.lastSeen.equals(this.entryId)) {
                    time = entry.createdAt;
                    break;
                }
            }
            // Stops for good once another conversation is older than the watched one.
            for (ConversationContext entry2 : entries) {
                if (!entry2.lastSeen.equals(this.entryId) && time > entry2.createdAt) {
                    this.finished = true;
                    return false;
                }
            }
        }
        // Otherwise the session's enabled flag decides.
        return this.context.isEnabled();
    }
}
