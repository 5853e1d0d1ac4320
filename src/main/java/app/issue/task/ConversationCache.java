/*
 * Keeps ProgressIndicator instances for sync requests, keyed by the request's localId, and hands
 * them to callers. getActive caches at most one indicator, the one for the current request.
 * getConversation reuses a cached indicator or builds an uncached one, and syncAll and
 * syncConversation push pending or single requests through these. Every method synchronizes on the
 * cache, so calls do not interleave.
 */
package app.issue.task;

import app.push.PushNotificationStore;
import app.push.StorageContext;
import sdk.sync.model.SyncRequest;
import app.sync.request.SyncRequestProvider;
import app.sync.request.SyncStatus;
import app.errors.ErrorEvents;
import com.google.android.gms.common.util.CollectionUtils;
import sdk.core.domain.SyncClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationCache {

    public final SyncClient requester;
    public final StorageContext session;
    public final SyncRequestProvider conversationProvider;
    /**
     * Holds at most the active indicator, since getActive clears it before each insert.
     */
    public Map<Long, ProgressIndicator> conversations = new HashMap<>();

    public ConversationCache(StorageContext session,
                             SyncClient requester,
                             SyncRequestProvider provider) {
        this.session = session;
        this.requester = requester;
        this.conversationProvider = provider;
    }

    public synchronized ProgressIndicator getActive() {
        final SyncRequest settings = conversationProvider.getCurrentRequest();

        ProgressIndicator indicator = conversations.get(settings.localId);
        if (indicator == null) {
            indicator = new ProgressIndicator(session, requester, settings);
            // Registers the new indicator as the CONVERSATION error listener on its client before
            // any caller gets it.
            indicator.client.eventRegistry.listeners.put(ErrorEvents.CONVERSATION, indicator);

            // Only a request that is already COMPLETED gets the indicator's observer attached
            // here.
            if (indicator.request.status == SyncStatus.COMPLETED) {
                indicator.request.addObserver(indicator.observer);
            }

            // Clearing drops the previous request's indicator, so switching requests replaces the
            // cached entry instead of adding one.
            conversations.clear();
            conversations.put(settings.localId, indicator);
        }

        return indicator;
    }

    public synchronized ProgressIndicator getConversation(SyncRequest settings) {
        if (settings == null) {
            return null;
        }

        ProgressIndicator dispatcher = conversations.get(settings.localId);
        if (dispatcher == null) {
            // A newly built indicator is not cached, so each call for an unknown request returns a
            // fresh one.
            dispatcher = new ProgressIndicator(session, requester, settings);
        }

        return dispatcher;
    }

    public synchronized void syncAll() {
        final List<SyncRequest> syncList = requester.requestQueue.getPending();
        if (CollectionUtils.isEmpty(syncList)) {
            return;
        }

        for (SyncRequest settings : syncList) {
            ProgressIndicator dispatcher = getConversation(settings);
            if (dispatcher != null) {
                dispatcher.update(settings);
            }
        }
    }

    public synchronized void syncConversation(SyncRequest settings) {
        ProgressIndicator dispatcher = getConversation(settings);
        if (dispatcher != null) {
            // Cancels the indicator's work, then removes its push-store entry keyed by the
            // request's localId; the push store must be a PushNotificationStore.
            dispatcher.cancel();
            long timestamp = dispatcher.request.localId;
            ((PushNotificationStore) dispatcher.pushStore).remove(timestamp);
        }
    }

}
