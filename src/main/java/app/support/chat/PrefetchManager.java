/*
 * Asks the current SDK session to fetch its conversation updates; the instanceof check makes the
 * call a no-op when the session is unset, null or of another type.
 */
package app.support.chat;

import lib.support.runtime.SdkState;
import sdk.Session;

/**
 * Fetches the active user's conversation updates ahead of the chat screen.
 */
public final class PrefetchManager {
    private PrefetchManager() {}

    public static void prefetch() {
        if (SdkState.session instanceof Session) {
            ((Session) SdkState.session).getSessionState().fetchConversationUpdates();
        }
    }
}
