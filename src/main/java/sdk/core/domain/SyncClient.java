/*
 * Builds and wires the SDK session's shared services: configuration, error reporting, the serial
 * task queue, analytics, conversation controllers and the spreading of auth failures. Many fields
 * and getters point at one object. dispatcher, taskChain, getTaskRunner, getTask and serialQueue
 * all give the same TaskManager, while analytics and events, controllers, requestQueue and
 * features alias analyticsManager, conversationControllers, userManager and featureFlags. The
 * platform constructor adds storage, and for a SettingsHolder platform it also adds the
 * conversation cache, the config connection, the locale provider and the base URL. Field
 * initializers run top to bottom, so the order of the declarations decides what each constructor
 * receives.
 */
package sdk.core.domain;

import android.os.Handler;
import android.os.Looper;

import sdk.account.domain.UserManager;
import sdk.analytics.domain.AnalyticsEventManager;
import sdk.auth.SyncContext;
import sdk.config.domain.SdkConfigManager;
import sdk.core.platform.StorageContext;
import sdk.info.SdkInfo;
import sdk.storage.StorageManager;
import sdk.support.controller.ConversationControllers;

/**
 * The support SDK's shared services, handed to the parts that need them.
 */
public class SyncClient {
    public final app.dispatch.SyncContext syncContext = new app.dispatch.SyncContext();
    public final SdkConfig sdkConfig = new SdkConfig();
    /** Who is told of a failed task, by kind (the user's conversation engine under CONVERSATION). */
    public final sdk.core.EventRegistry eventRegistry = new sdk.core.EventRegistry();
    /**
     * Must stay below eventRegistry, so that it receives the registry and not null.
     */
    public final ErrorReporter errorReporter = new ErrorReporter(eventRegistry);
    /** Root of the support server's API, built from the configured domain. */
    public String baseUrl;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final UserManager userManager = new UserManager();
    /** The users the conversation engine syncs (the account layer's users). */
    public final app.sync.request.SyncRequestProvider requestQueue = userManager;
    public final TaskManager taskManager = new TaskManager();
    /**
     * Receives this while the client is still being built; fields declared below this line are
     * still null when its constructor runs.
     */
    public final SdkConfigManager configManager = new SdkConfigManager(this);
    public final TaskManager dispatcher = taskManager;
    public final AnalyticsEventManager analyticsManager = new AnalyticsEventManager(this);
    public final ConversationControllers conversationControllers = new ConversationControllers(this, userManager);
    public final SupportConfig supportConfig = new SupportConfig();
    public final ConversationControllers controllers = conversationControllers;
    /**
     * One list is shared with syncContext and authHandler, so addListener reaches both; as a
     * CopyOnWriteArrayList it can be added to while AuthHandler iterates it.
     */
    public final java.util.List<lib.support.events.EventCallback> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The same queue as the chat's task chain: {@code taskChain.then(task).execute()}. */
    public final TaskManager taskChain = taskManager;
    public final AnalyticsEventManager analytics = analyticsManager;
    public final AnalyticsEventManager events = analyticsManager;
    public final AuthHandler authHandler = new AuthHandler(listeners);
    /** The server's switches for the conversation engine. */
    public final app.helpers.FeatureFlags featureFlags = new app.helpers.FeatureFlags(sdkConfig);
    public final app.helpers.FeatureFlags features = featureFlags;
    public StorageManager storage;
    /** The users' conversation engines (the active user's kept); made with the platform. */
    public app.issue.task.ConversationCache conversationCache;
    /** The support desk's language: a stored "sdkLanguage", else the device's. */
    public j.i.locale.LocaleProvider localeProvider;

    public SyncClient() {
        // Gives the sync context the same listener list that addListener fills.
        syncContext.listener = listeners;
    }

    public SyncClient(StorageContext platform) {
        this();
        // Storage is set for any platform. The wiring below happens only for a SettingsHolder;
        // otherwise baseUrl, conversationCache and localeProvider stay null.
        this.storage = new StorageManager(platform);
        if (platform instanceof sdk.core.platform.SettingsHolder) {
            conversationCache = new app.issue.task.ConversationCache((sdk.core.platform.SettingsHolder) platform, this, userManager);
            configManager.connection = new app.support.facade.storage.Connection(((sdk.core.platform.SettingsHolder) platform).kvStore.store);
            // A null domain leaves baseUrl null, and a value that already contains "://" is kept
            // unchanged; only other values get an https scheme put in front.
            String domain = ((sdk.core.platform.SettingsHolder) platform).domain;
            localeProvider = new j.i.locale.LocaleProvider(((sdk.core.platform.SettingsHolder) platform).kvStore::getString, new app.push.DefaultStorageContext());
            // A bare host name is reached over https.
            this.baseUrl = domain == null || domain.contains("://") ? domain : "https://" + domain;
        }
    }

    /** The queue the session's work runs on, one task after another. */
    public TaskManager getTaskRunner() {
        return taskManager;
    }

    /** The chat's task chain: {@code getTask().then(task).execute()}. */
    public TaskManager getTask() {
        return taskManager;
    }

    public TaskManager serialQueue() {
        return taskManager;
    }

    public void addListener(lib.support.events.EventCallback listener) {
        listeners.add(listener);
    }

    public SupportConfig getSupportConfig() {
        return supportConfig;
    }

    public SdkInfo getSdkInfo() {
        // Builds a new SdkInfo with a fixed version and platform on every call.
        return new SdkInfo("7.0", "android");
    }

    /** Runs the task on the main thread. */
    public void submit(Runnable task) {
        // Posting only queues the task on the main looper and returns at once; the task runs
        // later, after any work already queued there.
        mainHandler.post(task);
    }

    public void post(Runnable task) {
        submit(task);
    }
}
