/*
 * Changes which support user is active by rewriting UserManager's user list, then asks the
 * conversation cache to resync. The list is reached by casting core to Session. Every edit holds
 * the UserManager's own lock, which is the same monitor its synchronized methods use. Because
 * users have final fields, changing an active flag replaces the list entry with a copy.
 */
package sdk.account.domain;

import sdk.Core;
import sdk.DataStore;
import sdk.Session;
import sdk.core.domain.SyncClient;
import sdk.core.platform.StorageContext;

/**
 * Switches the session's active support user.
 */
public class LoginManager {
    public final Core core;
    public final SyncClient container;
    public final StorageContext platform;

    public LoginManager(Core core, SyncClient container, StorageContext platform) {
        this.core = core;
        this.container = container;
        this.platform = platform;
    }

    /** Makes the user with that identifier active, adding it when new. */
    public boolean login(DataStore user) {
        if (user == null || user.identifier == null || user.identifier.trim().isEmpty()) {
            return false;
        }
        UserManager users = ((Session) core).userManager;
        synchronized (users) {
            SyncRequest found = null;
            long maxId = 0;
            // A single pass finds the match, sets the matching user active and every other user
            // inactive, and tracks the highest local id seen.
            for (int i = 0; i < users.userDao.users.size(); i++) {
                SyncRequest u = users.userDao.users.get(i);
                maxId = Math.max(maxId, u.localId);
                boolean match = user.identifier.equals(u.identifier);
                if (u.active != match) {
                    users.userDao.users.set(i, withActive(u, match));
                }
                if (match) {
                    found = u;
                }
            }
            if (found == null) {
                // A new user gets the next local id (ids 1 and 3 give 4). It starts active and not
                // anonymous, and takes the email as its alias.
                users.userDao.users.add(new SyncRequest(maxId + 1, user.identifier,
                        user.email, null, null, true, false, false, null, false, 0));
            }
        }
        syncEngines();
        return true;
    }

    /** Goes back to the anonymous user. */
    public boolean logout() {
        UserManager users = ((Session) core).userManager;
        synchronized (users) {
            for (int i = 0; i < users.userDao.users.size(); i++) {
                SyncRequest u = users.userDao.users.get(i);
                // Each user's active flag is set to its anonymous flag, so anonymous users become
                // active and all others inactive. If there is no anonymous user, none is active
                // until getActiveUser creates one.
                users.userDao.users.set(i, withActive(u, u.anonymous));
            }
        }
        syncEngines();
        return true;
    }

    public void deleteUser(SyncRequest user) {
        UserManager users = ((Session) core).userManager;
        synchronized (users) {
            // Users are matched by local id, so passing an older copy still removes the stored
            // entry.
            users.userDao.users.removeIf(u -> u.localId.equals(user.localId));
        }
        // the user's conversation engine stops and its push record goes
        if (container.conversationCache != null) {
            container.conversationCache.syncConversation(user);
        }
    }

    /** Each user's conversation engine takes the user's new copy. */
    private void syncEngines() {
        if (container.conversationCache != null) {
            container.conversationCache.syncAll();
        }
    }

    private static SyncRequest withActive(SyncRequest u, boolean active) {
        return new SyncRequest(u.localId, u.identifier, u.alias, u.label, u.authToken, active, u.anonymous,
                u.pushTokenSynced, u.serverId, u.issueExists, u.syncState);
    }
}
