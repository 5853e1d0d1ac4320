/*
 * Keeps the device's support users in an in-memory list and serves the active and the anonymous
 * user, creating either one when needed. The synchronized methods lock the manager itself, which
 * is also the lock LoginManager takes when it edits the list. New local ids are one more than the
 * current highest, starting from 1.
 */
package sdk.account.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * The support users of this device; the first anonymous one is made active on demand.
 */
public class UserManager implements app.sync.request.SyncRequestProvider {
    public final UserDao userDao = new UserDao();
    public final UserSyncManager userSyncManager = new UserSyncManager();
    public boolean pushTokenSynced;
    public String lastSyncedPushToken;
    public String pushToken;

    /**
     * When no user is active, a new active anonymous user is added and returned, even if an
     * inactive anonymous user already exists. The result is therefore never null.
     */
    public synchronized SyncRequest getActiveUser() {
        for (SyncRequest user : userDao.users) {
            if (user.active) {
                return user;
            }
        }
        SyncRequest user = new SyncRequest(nextLocalId(), null, null, null, null, true, true,
                false, null, false, 0);
        userDao.users.add(user);
        return user;
    }

    /**
     * Called while the lock is held. An empty list, or a list with only null ids, gives 1.
     */
    private long nextLocalId() {
        long max = 0;
        for (SyncRequest user : userDao.users) {
            if (user.localId != null && user.localId > max) {
                max = user.localId;
            }
        }
        return max + 1;
    }

    /** The conversation engine's current user is the active one. */
    @Override
    public SyncRequest getCurrentRequest() {
        return getActiveUser();
    }

    /** Every user's conversations may need syncing. */
    @Override
    public synchronized List<sdk.sync.model.SyncRequest> getPending() {
        // Returns a copy, so callers can iterate over it while the list changes.
        return new ArrayList<sdk.sync.model.SyncRequest>(userDao.users);
    }

    /** The device's anonymous user, made when there is none. */
    public synchronized SyncRequest getAnonymousUser() {
        for (SyncRequest user : userDao.users) {
            if (user.anonymous) {
                return user;
            }
        }
        // Unlike the user created in getActiveUser, this new anonymous user is not active.
        SyncRequest user = new SyncRequest(nextLocalId(), null, null, null, null, false, true,
                false, null, false, 0);
        userDao.users.add(user);
        return user;
    }

    public synchronized List<SyncRequest> getAllUsers() {
        return new ArrayList<>(userDao.users);
    }

    public UserSyncManager getSyncManager() {
        return userSyncManager;
    }

    /** Sends what changed on the active user since the last sync. */
    public void sendPendingUpdates() {
        syncPushToken();
    }

    public UserSyncManager getUserSyncManager() {
        return userSyncManager;
    }

    public void resetPushTokenSync() {
        pushTokenSynced = false;
    }

    public void syncPushToken() {
        // Records the token once. Later calls do nothing until resetPushTokenSync clears the flag,
        // and a null token leaves the flag unset.
        if (!pushTokenSynced && pushToken != null) {
            lastSyncedPushToken = pushToken;
            pushTokenSynced = true;
        }
    }

    public void onUserUpdated(SyncRequest oldUser, SyncRequest newUser) {
        // Any user change resets the sync count to zero; the two users passed in are not read.
        userSyncManager.syncCount = 0;
    }

    public static class UserDao {
        public final List<SyncRequest> users = new ArrayList<>();

        /** Replaces the stored user with the same local id; false when there is none. */
        public synchronized boolean updateUser(SyncRequest user) {
            for (int i = 0; i < users.size(); i++) {
                if (users.get(i).localId.equals(user.localId)) {
                    users.set(i, user);
                    return true;
                }
            }
            return false;
        }
    }

    public static class UserSyncManager {
        public int syncCount;

        public int retries;

        public void sync() {
            syncCount++;
        }

        public void resetRetries() {
            retries = 0;
        }
    }
}
