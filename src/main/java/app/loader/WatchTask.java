package app.loader;

import app.conversation.entity.Conversation;
import app.core.data.SettingsHolder;
import app.core.data.StorageContext;
import app.sync.SyncRequest;
import j.g.a.c.e.l.w.b;

import java.util.List;

/**
 * Follows a single conversation's history until an older conversation shows up in the list.
 */
public class WatchTask extends SyncTask {
    public StorageContext repository;

    public Long entryId;

    public boolean finished = false;

    public SyncRequest source;

    public WatchTask(StorageContext repository, SyncRequest source, Long entryId, Session context, long limit) {
        super(new SingleLoader(((SettingsHolder) repository).getConversationRepository(), entryId), context, limit);
        this.repository = repository;
        this.source = source;
        this.entryId = entryId;
    }

    @Override
    public boolean isActive() {
        // Once finished, the task stays inactive for its lifetime.
        if (this.finished) {
            return false;
        }
        if (this.loader.hasMore) {
            return true;
        }
        List<Conversation> entries = ((SettingsHolder) this.repository).getConversationRepository().getConversations(this.source.id);
        if (!b.a(entries)) {
            // If the watched id is absent, time stays 0, so no entry compares older and the task
            // does not finish here.
            long time = 0;
            for (Conversation entry : entries) {
                if (entry.localId.equals(this.entryId)) {
                    time = entry.createdAtMillis;
                    break;
                }
            }
            // Stops for good once another conversation is older than the watched one.
            for (Conversation entry2 : entries) {
                if (!entry2.localId.equals(this.entryId) && time > entry2.createdAtMillis) {
                    this.finished = true;
                    return false;
                }
            }
        }
        return this.context.isEnabled();
    }
}
