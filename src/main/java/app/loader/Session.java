/*
 * Wraps a sync request with its conversation storage, a history fetcher and a merger. isEnabled
 * reads the request's stored locked flag from metadata. sync runs only when that flag allows it
 * and a sync cursor is stored; it fetches one remote page, stores the page's hasMore through
 * setLocked and merges the page's items. Both repository and tokenStore come from the same
 * getConversationStorage call on the holder.
 */
package app.loader;

import android.text.TextUtils;
import app.conversation.ConversationManager;
import lib.support.platform.storage.ConversationStorage;

import sdk.core.platform.SettingsHolder;
import app.push.StorageContext;
import app.errors.CodedException;
import app.errors.ErrorCode;
import sdk.core.domain.SyncClient;
import app.model.Page;
import app.model.detail.Detail;
import app.issue.task.IssueMerger;
import app.issue.task.ConversationHistoryFetcher;

import sdk.sync.model.SyncRequest;

public class Session {
    public SyncClient client;

    public ConversationStorage repository;

    public ConversationHistoryFetcher remoteFetcher;

    public ConversationStorage tokenStore;

    public IssueMerger syncer;

    public SyncRequest request;

    public Session(StorageContext repository, SyncClient client, SyncRequest request, ConversationManager engine) {
        this.client = client;
        this.request = request;
        this.repository = ((SettingsHolder) repository).getConversationStorage();
        this.tokenStore = ((SettingsHolder) repository).getConversationStorage();
        this.remoteFetcher = new ConversationHistoryFetcher((SettingsHolder) repository, client, request);
        this.syncer = new IssueMerger((SettingsHolder) repository, client, request, engine);
    }

    public boolean isEnabled() {
        Detail detail = this.tokenStore.dao.readMetadata(this.request.localId);
        // Missing metadata or an unset flag counts as enabled; otherwise the stored flag is
        // returned as is.
        if (detail == null || detail.locked == null) {
            return true;
        }
        return detail.locked;
    }

    public synchronized boolean sync() throws CodedException {
        if (!isEnabled()) {
            return false;
        }
        String syncToken = this.repository.dao.getSyncCursor(this.request.localId);
        // Without a stored sync cursor there is nothing to fetch, so false is returned instead of
        // an error.
        if (TextUtils.isEmpty(syncToken)) {
            return false;
        }
        Page page;
        try {
            page = this.remoteFetcher.fetchHistory(syncToken);
        } catch (CodedException e) {
            // Auth failures are reported to the client's auth handler, then the exception is
            // rethrown to the caller.
            if (e.errorCode == ErrorCode.INVALID_AUTH_TOKEN || e.errorCode == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                this.client.authHandler.onAuthFailure(this.request, e.errorCode);
            }
            throw e;
        }
        boolean hasMore = page.hasMore;
        this.tokenStore.setLocked(this.request.localId, hasMore);
        this.syncer.merge(page.items);
        return true;
    }
}
