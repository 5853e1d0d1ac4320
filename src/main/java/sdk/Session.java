/*
 * Serves as the SDK core: the constructor builds a SyncClient from the given StorageContext and
 * caches its user, task, config, analytics and storage managers in fields. Login and logout each
 * create a new LoginManager and synchronize on this session so they do not overlap. Background
 * work such as the app start event and redaction checks is wrapped by taskManager and executed.
 * Several methods cast config to SettingsHolder to reach app settings, the idempotent store and
 * the offset facade, so config must be that type for those calls to work.
 */
package sdk;

import android.text.TextUtils;
import app.sync.facade.OffsetFacade;
import sdk.account.domain.LoginManager;
import sdk.account.domain.SyncRequest;
import sdk.account.domain.UserManager;
import sdk.analytics.AnalyticsEventType;
import sdk.analytics.domain.AnalyticsEventManager;
import sdk.analytics.model.AnalyticsEvent;
import sdk.config.domain.SdkConfigManager;
import sdk.config.model.ClearPiiEvent;
import sdk.config.response.ServerConfig;
import sdk.core.domain.SupportConfig;
import sdk.core.domain.SyncClient;
import app.common.task.Task;
import sdk.core.domain.TaskManager;
import sdk.core.platform.AndroidInboxDao;
import sdk.core.platform.AppSettings;
import sdk.core.platform.SettingsHolder;
import sdk.core.platform.StorageContext;
import sdk.core.platform.UserDataStore;
import sdk.info.SdkInfo;
import sdk.redaction.Record;
import sdk.redaction.RecordState;
import sdk.redaction.RecordType;
import sdk.storage.StorageManager;
import sdk.support.NetworkUtils;
import sdk.support.SupportUser;
import sdk.support.controller.ConversationController;
import sdk.support.conversation.model.Conversation;
import sdk.support.dao.InboxDao;
import sdk.support.storage.inbox.InboxRecord;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.UUID;

public class Session implements Core {
    public final StorageContext config;
    /**
     * container and userManager are not final; the other manager fields keep pointing at the
     * managers of the container given to the constructor even if container is replaced.
     */
    public SyncClient container;
    public UserManager userManager;
    public final TaskManager taskManager;
    public final SdkConfigManager conversationStore;
    public final AnalyticsEventManager analytics;
    public final StorageManager storage;
    /**
     * Read by clearPersonalData, which refuses to clear data while this is true.
     */
    public boolean sessionStarted = false;

    public Session(StorageContext config) {
        this.config = config;
        this.container = new SyncClient(config);
        this.userManager = this.container.userManager;
        this.taskManager = this.container.taskManager;
        this.conversationStore = this.container.configManager;
        this.analytics = this.container.analyticsManager;
        this.storage = this.container.storage;
    }

    /**
     * Shares the session lock with tryLogout, so a login and a logout never run at the same time.
     */
    public synchronized boolean login(DataStore user) {
        return (new LoginManager(this, this.container, this.config)).login(user);
    }

    /** Ready once the session has an active user (the anonymous one at first). */
    public boolean isReady() {
        return this.userManager.getActiveUser() != null;
    }

    /** Forgets the session's users and their conversations. */
    public void resetState() {
        // Locks on userManager so the clear does not interleave with other code holding the same
        // lock.
        synchronized (this.userManager) {
            this.userManager.userDao.users.clear();
        }
    }

    public void updateConfig(sdk.core.domain.SdkConfig config) {
        // Merges rather than replaces: existing {a=1, b=2} updated with {b=3} becomes {a=1, b=3}.
        this.container.sdkConfig.values.putAll(config.values);
    }

    public Conversation getActiveConversation() {
        return this.getSessionState().getActiveConversation();
    }

    public SupportConfig getSupportConfig() {
        return this.container.getSupportConfig();
    }

    public ConversationController getSessionState() {
        return this.container.conversationControllers.getActiveController();
    }

    public SupportUser getUser() {
        return this.getSessionState().user;
    }

    public SdkInfo getSdkInfo() {
        return this.container.getSdkInfo();
    }

    public synchronized boolean tryLogout() {
        return (new LoginManager(this, this.container, this.config)).logout();
    }

    public void flushEvents() {
        // Pending user updates are sent first, then a full user sync is requested.
        this.userManager.sendPendingUpdates();
        this.userManager.getUserSyncManager().sync();
    }

    public void sendAppStartEvent() {
        Task appStartTask = new Task() {
            @Override
            public void run() {
                AnalyticsEventManager eventManager = Session.this.analytics;
                SyncRequest activeUser = Session.this.userManager.getActiveUser();
                // The event is skipped entirely when the disableAppLaunchEvent setting is true.
                if (!eventManager.config.getBoolean("disableAppLaunchEvent")) {
                    String eventId = UUID.randomUUID().toString();
                    DecimalFormat format = AnalyticsEventManager.timestampFormat;
                    double now = System.currentTimeMillis();
                    // timestamp in seconds
                    String timestamp = format.format(now / 1000.0);
                    // Sent directly as a one-element list, not added to the analytics queue.
                    eventManager.sendEvents(Collections.singletonList(
                            new AnalyticsEvent(eventId, AnalyticsEventType.APP_START, null, timestamp)), activeUser);
                }
            }
        };
        this.taskManager.wrap(appStartTask).execute();
    }

    public void setPushToken(String pushToken) {
        // A null token is ignored and leaves the stored token unchanged.
        if (pushToken == null) {
            return;
        }

        AppSettings appSettings = (AppSettings) ((SettingsHolder) this.config).appSettings;
        // load the stored token on first use
        if (appSettings.pushToken == null) {
            // The in-memory token is null until first use, so the stored value is loaded before
            // comparing.
            appSettings.pushToken = appSettings.store.getString("key_push_token");
        }

        // nothing to do when the token is unchanged
        if (pushToken.equals(appSettings.pushToken)) {
            return;
        }

        appSettings = (AppSettings) ((SettingsHolder) this.config).appSettings;
        // The new token is stored both persistently and in memory, then the push token sync state
        // is reset before a new sync is requested.
        appSettings.store.kvStore.set("key_push_token", pushToken);
        appSettings.pushToken = pushToken;
        userManager.resetPushTokenSync();
        userManager.syncPushToken();
    }

    public void syncConversationStatus() {
        Task syncTask = new Task() {
            @Override
            public void run() {
                SyncRequest activeUser = Session.this.userManager.getActiveUser();
                ServerConfig serverConfig = Session.this.conversationStore.getServerConfig(Session.this.userManager);
                // With no server config the task does nothing, not even the stored redaction time
                // update below.
                if (serverConfig != null) {
                    StorageContext storageContext = Session.this.config;
                    SyncClient syncClient = Session.this.container;
                    Long userRedactionTime = serverConfig.userRedactionTime;
                    Long conversationRedactionTime = serverConfig.conversationRedactionTime;
                    ConversationController controller = syncClient.conversationControllers.getController(activeUser);
                    UserDataStore userDataStore = controller.userDataStore;
                    long ownerId = controller.owner.id;
                    Long userSyncTime = userDataStore.storage.getUserSyncTime(ownerId);
                    // A user redaction wins over a conversation redaction. It applies when a sync
                    // time exists and a user redaction time is set that is later than the sync,
                    // e.g. redaction 200 after sync 100.
                    if (userSyncTime != null
                            && (userRedactionTime != null && userRedactionTime.longValue() > userSyncTime.longValue())) {
                        // The record is upserted by the user's local id: inserted when none
                        // exists, otherwise updated. The update replaces whatever record that id
                        // already had, for example a pending conversation one.
                        Record record = new Record(activeUser.localId, RecordState.PENDING, RecordType.USER);
                        OffsetFacade facade = ((SettingsHolder) storageContext).getOffsetFacade();
                        if (facade.find(activeUser.localId) == null) {
                            facade.dao.insert(record);
                        } else {
                            facade.dao.update(record);
                        }
                    } else {
                        InboxDao inboxDao = controller.inboxDao;
                        long inboxOwnerId = controller.owner.id;
                        InboxRecord inboxRecord = ((AndroidInboxDao) inboxDao).storage.readInboxRecord(inboxOwnerId);
                        Long lastRedactionTime;
                        if (inboxRecord != null) {
                            lastRedactionTime = inboxRecord.lastConversationRedactionTime;
                        } else {
                            lastRedactionTime = null;
                        }
                        // A conversation redaction applies when none was stored before or the
                        // stored time is earlier; stored 100 with server 150 adds a record, stored
                        // 150 with server 150 does not.
                        if (conversationRedactionTime != null && (lastRedactionTime == null
                                || lastRedactionTime.longValue() < conversationRedactionTime.longValue())) {
                            Record record = new Record(activeUser.localId, RecordState.PENDING, RecordType.CONVERSATION);
                            OffsetFacade facade = ((SettingsHolder) storageContext).getOffsetFacade();
                            if (facade.find(activeUser.localId) == null) {
                                facade.dao.insert(record);
                            } else {
                                facade.dao.update(record);
                            }
                        }
                    }
                    // Stored whichever branch ran, so the same server time will not trigger
                    // another conversation redaction, even after a user redaction took precedence.
                    if (conversationRedactionTime != null) {
                        long redactionTime = conversationRedactionTime;
                        long inboxOwnerId = controller.owner.id;
                        AndroidInboxDao inboxDao = (AndroidInboxDao) controller.inboxDao;
                        InboxRecord.Builder builder = inboxDao.inboxRecordBuilder(inboxOwnerId);
                        builder.lastConversationRedactionTime = redactionTime;
                        inboxDao.storage.storeInboxRecord(builder.build());
                    }
                }
            }
        };
        taskManager.wrap(syncTask).execute();
    }

    public void clearPersonalData(ClearPiiEvent event) {
        // The config is always updated from the event, even when no data ends up cleared.
        conversationStore.updateConfig(event);

        Boolean clearPii = event.clearPii;
        // A null clearPii counts as false.
        if (clearPii != null && clearPii) {
            LoginManager loginManager = new LoginManager(this, this.container, this.config);
            Session session = (Session) loginManager.core;
            // Once a session has started, only a warning is logged and nothing is cleared.
            if (session.sessionStarted) {
                NetworkUtils.logWarning("Helpshift_ULoginM",
                        "clear PII should not be called after starting a Helpshift session", null, null);
            } else {
                UserManager manager = session.userManager;
                // The active user is captured before logout so the same user is deleted
                // afterwards.
                SyncRequest activeUser = manager.getActiveUser();
                // TextUtils.isEmpty treats both null and "" as empty, so a user with no identifier
                // is logged out, deleted and has platform data cleared, but only if logout
                // succeeds.
                if (TextUtils.isEmpty(activeUser.identifier)) {
                    if (loginManager.logout()) {
                        loginManager.deleteUser(activeUser);
                        ((SettingsHolder) loginManager.platform).clearData();
                    }
                } else {
                    // same user without the cleared fields
                    SyncRequest clearedUser = new SyncRequest(activeUser.localId, activeUser.identifier, null, null,
                            activeUser.authToken, activeUser.active, activeUser.anonymous,
                            activeUser.pushTokenSynced, activeUser.serverId, activeUser.issueExists,
                            activeUser.syncState);
                    // onUserUpdated runs only when the store reports the update; the reply draft
                    // and last message are cleared either way.
                    if (manager.userDao.updateUser(clearedUser)) {
                        manager.onUserUpdated(activeUser, clearedUser);
                    }
                    ((Session) loginManager.core).getSessionState().setReplyDraft((String) null);
                    ((Session) loginManager.core).getSessionState().setLastMessage((String) null);
                }
            }
        }
    }

}
