/*
 * Turns a token error on an active sync request into a notice to every registered listener and, at
 * most once per local id and tag, a queued sync job that carries the request's identity and auth
 * error kind. The listener list is a plain mutable list that handleAuthError walks in insertion
 * order. The notified-key map and the job queue both live in the client's sync context.
 */
package app.sync;

import sdk.Identity;
import sdk.sync.model.SyncRequest;
import sdk.core.domain.SyncClient;
import app.errors.ErrorType;
import app.errors.ErrorCode;
import sdk.auth.AuthErrorType;
import sdk.auth.SyncContext;
import sdk.auth.SyncJob;

import java.util.ArrayList;
import java.util.List;

public class SyncManager {
    public SyncClient client;
    public List<Listener> listeners = new ArrayList<>();

    public SyncManager(SyncClient client) {
        this.client = client;
    }

    public void addListener(Listener l) {
        if (l != null) {
            listeners.add(l);
        }
    }

    public void removeListener(Listener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    public void handleAuthError(SyncRequest request, ErrorType errType) {
        // Active is checked again after listeners run, so a request that is no longer active by
        // then queues nothing.
        if (!request.active) return;

        AuthErrorType authType = null;
        if (errType == ErrorCode.AUTH_TOKEN_NOT_PROVIDED) {
            authType = AuthErrorType.AUTH_TOKEN_NOT_PROVIDED;
        } else if (errType == ErrorCode.INVALID_AUTH_TOKEN) {
            authType = AuthErrorType.INVALID_AUTH_TOKEN;
        }

        // Any error type other than the two token errors returns here, before any listener is
        // told.
        if (authType == null) return;

        for (Listener l : listeners) {
            if (l != null) {
                l.onStateChanged();
            }
        }

        SyncContext ctx = client.syncContext;
        if (ctx.callback == null || !request.active) {
            return;
        }

        // each id/tag pair is reported only once
        String key = request.localId + "_" + request.tag;

        // The containsKey check makes a missing key count as not yet notified; for example localId
        // 5 and tag "a" give key "5_a".
        Boolean alreadyNotified = ctx.notifiedKeys.containsKey(key) && ctx.notifiedKeys.get(key);

        if (alreadyNotified) return;

        // The key is marked before the job is queued, so a repeated error for the same pair stops
        // at the check above.
        ctx.notifiedKeys.put(key, true);

        Identity.Builder builder = new Identity.Builder(request.identifier, request.alias);
        builder.label = request.label;
        builder.tag = request.tag;
        Identity identity = builder.build();

        ctx.jobQueue.enqueue(new SyncJob(ctx, identity, authType));
    }

    public interface Listener {
        public void onStateChanged();
    }
}
