/*
 * Hands out ConversationController objects keyed by a user's local id. When the client has a
 * conversation cache, that cache supplies the controller. Otherwise a controller is made on first
 * request and kept in a map for reuse, and all of them share one UserDataStore.
 */
package sdk.support.controller;

import java.util.HashMap;
import java.util.Map;

import sdk.account.domain.SyncRequest;
import sdk.account.domain.UserManager;
import sdk.core.domain.SyncClient;
import sdk.core.platform.UserDataStore;

/**
 * One conversation controller per support user, made on first use.
 */
public class ConversationControllers {
    public final SyncClient client;
    public final UserManager userManager;
    public final UserDataStore userDataStore = new UserDataStore();
    /**
     * Keyed by local id and never emptied here, so each controller lives as long as this object
     * does.
     */
    private final Map<Long, ConversationController> controllers = new HashMap<>();

    public ConversationControllers(SyncClient client, UserManager userManager) {
        this.client = client;
        this.userManager = userManager;
    }

    public ConversationController getActiveController() {
        return getController(userManager.getActiveUser());
    }

    public ConversationController forUser(SyncRequest user) {
        return getController(user);
    }

    /**
     * Synchronized so that two threads asking for the same new user cannot create two controllers.
     */
    public synchronized ConversationController getController(SyncRequest user) {
        // With a platform, each user's controller is the user's conversation engine.
        if (client.conversationCache != null) {
            // The active user gets the cache's active controller and any other user gets its own.
            // user.localId must be non-null, since equals is called on it.
            return user.localId.equals(userManager.getActiveUser().localId)
                    ? client.conversationCache.getActive() : client.conversationCache.getConversation(user);
        }
        ConversationController controller = controllers.get(user.localId);
        if (controller == null) {
            controller = new ConversationController(client, userDataStore, user.localId);
            controllers.put(user.localId, controller);
        }
        return controller;
    }
}
