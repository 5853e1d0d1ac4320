/*
 * A Runnable that passes a refused identity and its reason to the context's callback.
 */
package sdk.auth;

import sdk.Identity;

/**
 * Tells the host app that a user's auth token was refused.
 */
public class SyncJob implements Runnable {
    public final SyncContext context;
    public final Identity identity;
    public final AuthErrorType type;

    public SyncJob(SyncContext context, Identity identity, AuthErrorType type) {
        this.context = context;
        this.identity = identity;
        this.type = type;
    }

    @Override
    public void run() {
        // The callback is read when the job runs, not when it is made. If none is set, the report
        // is dropped.
        AuthFailureCallback callback = context.callback;
        if (callback != null) {
            callback.onAuthenticationFailure(identity, type);
        }
    }
}
