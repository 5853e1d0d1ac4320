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
    public final SyncContext syncContext = new SyncContext();
    public final SdkConfig sdkConfig = new SdkConfig();
    public final ErrorReporter errorReporter = new ErrorReporter();
    /** Root of the support server's API, built from the configured domain. */
    public String baseUrl;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final UserManager userManager = new UserManager();
    public final TaskManager taskManager = new TaskManager();
    public final SdkConfigManager configManager = new SdkConfigManager(this);
    public final AnalyticsEventManager analyticsManager = new AnalyticsEventManager(this);
    public final ConversationControllers conversationControllers = new ConversationControllers(this, userManager);
    public final SupportConfig supportConfig = new SupportConfig();
    public StorageManager storage;

    public SyncClient() {
    }

    public SyncClient(StorageContext platform) {
        this.storage = new StorageManager(platform);
    }

    public SupportConfig getSupportConfig() {
        return supportConfig;
    }

    public SdkInfo getSdkInfo() {
        return new SdkInfo("7.0", "android");
    }

    /** Runs the task on the main thread. */
    public void submit(Runnable task) {
        mainHandler.post(task);
    }

    public void post(Runnable task) {
        submit(task);
    }
}
