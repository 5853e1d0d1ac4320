/*
 * Gathers the Android session's host keys and domain, its key-value settings, and the stores and
 * helpers the SDK reads from the platform. Most stores are created once per holder, and every
 * getter returns that same instance. As a result, getConversationStorage and getMessageStore share
 * an object, and so do getAttachmentDownloader and getAccess. Messages saved through getMessageDao
 * are also copied into conversation storage when they have a lastSeen value. clearData wipes the
 * persisted key-value store, the idempotent request ids and the push token.
 */
package sdk.core.platform;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.push.EtagDao;
import app.push.KeyValueStore;
import app.sync.facade.OffsetFacade;
import lib.support.account.migration.LegacyProfileDAO;
import lib.support.account.migration.UserIdMappingDAO;
import lib.support.config.model.InstallConfig;
import lib.support.facade.storage.KVStore;
import lib.support.platform.storage.BackupStore;
import lib.support.platform.storage.ConversationStorage;
import lib.support.platform.storage.MetaDataStore;
import lib.support.platform.storage.NetworkMetaStore;
import lib.support.platform.storage.StorageProvider;

/**
 * The Android platform of the SDK session: the host's keys and domain, its settings, stores and
 * serializer.
 */
public class SettingsHolder implements StorageProvider, app.push.StorageContext, app.push.AndroidPlatform {
    public final String apiKey;
    public final String domain;
    public final String appId;
    public final KVStore kvStore;
    /**
     * Typed as Object but always an AppSettings, which clearData relies on when it casts.
     */
    public final Object appSettings;
    public final Object serializer = new JsonSerializer();
    public final BackupStore backupStore = new BackupStore();
    public final MetaDataStore metaDataStore = new MetaDataStore();
    public final Map<String, Object> flags = new HashMap<>();
    public InstallConfig installConfig;
    public boolean enabled = true;
    /**
     * Backed by its own new MemoryDataStore, so offsets last only as long as this holder.
     */
    private final OffsetFacade offsetFacade = new OffsetFacade(new MemoryDataStore());
    private final IdempotentRequestStore idempotentRequestStore = new IdempotentRequestStore();
    private final LegacyProfileDAO legacyProfileDAO = new LegacyProfileDAO();
    private final UserIdMappingDAO userIdMappingDAO = new UserIdMappingDAO();
    private final NetworkMetaStore networkMetaStore = new NetworkMetaStore(new EtagDao());
    private final ConversationStorage conversationStorage = new ConversationStorage();
    /** The conversation engine's platform pieces: request ids in flight, downloads, push records. */
    public final Context context;
    private final app.push.MessageStore serverConversations = new app.push.MessageStore();
    private final app.push.CallbackState callbackState = new app.push.CallbackState();
    private final app.push.AttachmentDownloaderImpl attachmentDownloader;
    private final app.push.PushNotificationStore pushNotificationStore;
    /** A sent message is kept where the engine reads its conversation (by local id) too. */
    private final app.push.MessageDao messageDao = new app.push.MessageDao() {
        @Override
        public synchronized void save(app.chat.message.ChatMessage message) {
            super.save(message);
            // Every message is saved by the base DAO first; only messages with lastSeen set also
            // go to conversation storage.
            if (message.lastSeen != null) {
                conversationStorage.saveMessage(message);
            }
        }
    };

    public SettingsHolder(Context context) {
        // The keys, domain and app id stay null, so a SyncClient built on this holder gets a null
        // baseUrl.
        this(context, null, null, null);
    }

    public SettingsHolder(Context context, String apiKey, String domain, String appId) {
        this.apiKey = apiKey;
        this.domain = domain;
        this.appId = appId;
        // kvStore must be built before appSettings and pushNotificationStore, because both use its
        // store.
        this.kvStore = new KVStore(new KeyValueStore(context));
        this.appSettings = new AppSettings(kvStore.store);
        this.context = context;
        // Attachments go to a support_attachments folder under the app's files directory; context
        // must be non-null here.
        this.attachmentDownloader = new app.push.AttachmentDownloaderImpl(new java.io.File(context.getFilesDir(), "support_attachments"));
        this.pushNotificationStore = new app.push.PushNotificationStore(context, new support.facade.persistence.Connection(kvStore.store));
    }

    @Override
    public app.push.MessageDao getMessageDao() {
        return messageDao;
    }

    public app.push.CallbackState getCallbackState() {
        return callbackState;
    }

    public app.logging.AttachmentDownloader getAttachmentDownloader() {
        return attachmentDownloader;
    }

    public app.push.PlatformAccess getAccess() {
        return attachmentDownloader;
    }

    public app.push.PushNotificationStore getPushNotificationStore() {
        return pushNotificationStore;
    }

    public OffsetFacade getOffsetFacade() {
        return offsetFacade;
    }

    public IdempotentRequestStore getIdempotentRequestStore() {
        return idempotentRequestStore;
    }

    public LegacyProfileDAO getLegacyProfileDAO() {
        return legacyProfileDAO;
    }

    public UserIdMappingDAO getUserIdMappingDAO() {
        return userIdMappingDAO;
    }

    public NetworkMetaStore getNetworkMetaStore() {
        return networkMetaStore;
    }

    public ConversationStorage getConversationStorage() {
        return conversationStorage;
    }

    /** Reads the server's conversations for the engine's history. */
    @Override
    public app.push.http.StoreAccessor getStore() {
        // Unlike getMessageStore, this returns the server-side message store, not the engine's
        // conversation storage.
        return serverConversations;
    }

    /** The conversation engine's rows (its conversations and their messages). */
    public ConversationStorage getMessageStore() {
        return conversationStorage;
    }

    @Override
    public synchronized boolean getBoolean(String key) {
        // Only a stored Boolean.TRUE counts; missing keys and other values give false.
        return Boolean.TRUE.equals(flags.get(key));
    }

    @Override
    public SessionSettings getSessionSettings() {
        String type = kvStore.getString("session_type");
        // Falls back to "s" when no session type has been stored.
        return new SessionSettings(type == null ? "s" : type);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setInstallConfig(InstallConfig config) {
        this.installConfig = config;
    }

    /** Forgets everything the SDK stored on the device. */
    public void clearData() {
        // Clears the persisted key-value store first; flags, installConfig and the in-memory
        // stores are left as they are.
        kvStore.store.clear();
        idempotentRequestStore.requestIds.clear();
        ((AppSettings) appSettings).pushToken = null;
    }

    /** Ids of requests the server may have cached for idempotency. */
    public static class IdempotentRequestStore {
        public final Set<String> requestIds = new HashSet<>();
    }
}
