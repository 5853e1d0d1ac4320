/*
 * Runs a login of one identity on the shared support session when executed; SdkState.session must
 * already hold a Session, or the cast throws.
 */
package support.facade;

import lib.support.runtime.SdkState;
import sdk.DataStore;
import sdk.Session;

/**
 * Logs the given identity in to the support session.
 */
public final class LoginTask implements Runnable {
    public final String identity;

    public LoginTask(String identity) {
        this.identity = identity;
    }

    @Override
    public void run() {
        ((Session) SdkState.session).login(new DataStore(identity, null));
    }
}
