package app.loader;

import app.conversation.ConversationEngine;
import app.core.data.ConversationRepository;
import app.core.data.ConversationStoreImpl;
import app.core.data.SettingsHolder;
import app.core.data.StorageContext;
import app.core.error.ApiException;
import app.core.error.ErrorCode;
import app.core.network.SyncClient;
import app.model.Page;
import app.model.detail.Detail;
import app.remote.ConversationSyncer;
import app.remote.RemoteFetcher;
import app.storage.ConversationStore;
import app.sync.SyncRequest;
import j.g.a.c.e.l.w.b;

/**
 * Wraps remote paging for one sync request and stores whether the server has more.
 */
public class Session {
    public SyncClient client;

    public ConversationRepository repository;

    public RemoteFetcher remoteFetcher;

    public ConversationStore tokenStore;

    public ConversationSyncer syncer;

    public SyncRequest request;

    public Session(StorageContext repository, SyncClient client, SyncRequest request, ConversationEngine engine) {
        this.client = client;
        this.request = request;
        this.repository = ((SettingsHolder) repository).getConversationRepository();
        this.tokenStore = ((SettingsHolder) repository).getConversationStore();
        this.remoteFetcher = new RemoteFetcher((SettingsHolder) repository, client, request);
        this.syncer = new ConversationSyncer((SettingsHolder) repository, client, request, engine);
    }

    /**
     * Missing metadata or an unset locked value counts as enabled.
     */
    public boolean isEnabled() {
        Detail detail = ((ConversationStoreImpl) this.tokenStore).dao.readMetadata(this.request.id);
        if (detail == null || detail.locked == null) {
            return true;
        }
        return detail.locked;
    }

    /**
     * Returns false when disabled or when no sync cursor is stored; API errors are rethrown.
     */
    public synchronized boolean sync() throws ApiException {
        if (!isEnabled()) {
            return false;
        }
        String syncToken = this.repository.dao.getSyncCursor(this.request.id);
        if (b.c(syncToken)) {
            return false;
        }
        Page page;
        try {
            page = this.remoteFetcher.fetch(syncToken);
        } catch (ApiException e) {
            // Authentication errors also go to the client's auth listener before rethrowing.
            if (e.code == ErrorCode.INVALID_AUTH_TOKEN || e.code == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
                this.client.authListener.onAuthFailure(this.request, e.code);
            }
            throw e;
        }
        boolean hasMore = page.hasMore;
        ((ConversationStoreImpl) this.tokenStore).setLocked(this.request.id, hasMore);
        this.syncer.merge(page.items);
        return true;
    }
}
