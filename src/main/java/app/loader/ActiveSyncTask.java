/*
 * Pairs a DatabaseLoader over the request's stored conversations with a Session; the task stays
 * active while local pages remain or the session reports enabled.
 */
package app.loader;

import sdk.core.platform.SettingsHolder;
import app.push.StorageContext;
import sdk.sync.model.SyncRequest;

public class ActiveSyncTask extends SyncTask {
    public ActiveSyncTask(StorageContext repository, SyncRequest source, Session context, long limit) {
        super(new DatabaseLoader(source, ((SettingsHolder) repository).getConversationStorage()), context, limit);
    }

    @Override
    public boolean isActive() {
        if (this.loader.hasMore) {
            return true;
        }
        return this.context.isEnabled();
    }
}
