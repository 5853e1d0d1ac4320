/*
 * Provides one process-wide entry point that starts the support session, forwards push tokens and
 * push payloads, answers queries about the current conversation, and posts UI, login, listener and
 * sync work to the main looper. All paths share state held in SdkState (app context, storage,
 * session) and SdkSetup (session store, preferences holder). init or setupSdk must run first.
 * Until SdkState is initialized, the static query and scheduling methods do nothing or return
 * false or -1. setupSdk merges caller options over shared defaults, migrates data left by an older
 * stored library version, deletes leftover files, records the current version, applies UI settings
 * and refreshes the default notification channel.
 */
package support.facade;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;

import com.helpshift.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import lib.common.base.core.shared.internal.util.Checks;
import sdk.DataStore;
import sdk.Session;
import lib.support.SessionApi;
import lib.support.SessionSyncTask;
import lib.support.SupportApi;
import lib.support.account.migration.LegacyProfile;
import lib.support.account.migration.LegacyProfileDAO;
import lib.support.account.migration.UserIdMappingDAO;
import lib.support.account.migration.db.LegacyProfileDatabase;
import sdk.account.domain.SyncRequest;
import lib.support.config.model.InstallConfig;
import sdk.core.domain.SdkConfig;
import lib.support.config.store.ConfigStore;
import sdk.support.NetworkUtils;
import sdk.support.controller.ConversationController;
import lib.support.core.model.IssueCreatedTimeline;
import sdk.support.conversation.model.Conversation;
import app.model.MessageStatus;
import lib.support.core.widget.ConversationViewImpl;
import lib.support.events.EventCallback;
import lib.support.facade.config.ConfigUtil;
import lib.support.facade.logging.ConsoleLogger;
import lib.support.facade.storage.FaqTagStore;
import lib.support.facade.storage.KVStore;
import lib.support.lifecycle.LifecycleTracker;
import lib.support.migration.MigrationState;
import lib.support.migration.model.MigrationEntry;
import sdk.core.domain.SyncClient;
import lib.support.platform.storage.BackupStore;
import lib.support.platform.storage.ConversationInboxStorage;
import lib.support.platform.storage.ConversationStorage;
import lib.support.platform.storage.MetaDataStore;
import lib.support.platform.storage.NetworkMetaStore;
import sdk.core.platform.SettingsHolder;
import lib.support.platform.storage.StorageProvider;
import lib.support.platform.storage.legacy.UserIdMapping;
import lib.support.runtime.SdkState;
import lib.support.runtime.SemVer;
import lib.support.runtime.threading.Looper;
import lib.support.ui.UiSettings;
import lib.support.ui.module.UiModule;

/**
 * Implements SupportApi. The static methods work only on SdkState and SdkSetup, so they behave the
 * same whichever instance exists.
 */
public class SupportFacade implements SupportApi {

	public SupportFacade() {}

	/**
	 * Returns the instance created when InstanceHolder is first loaded. The JVM initializes that
	 * holder class once, so concurrent first calls still get the same object.
	 */
	public static SupportFacade getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * Brings up shared state in a fixed order: SdkState context, then storage, then a Session
	 * built over that storage, then lifecycle tracking. Storage and session are created only while
	 * still null, so a second call keeps the apiKey, domain and appId of the first.
	 */
	public void init(final Application application,
					 final String apiKey,
					 final String domain,
					 final String appId,
					 final Map<String, Object> config) {

		SdkState.initialize(application.getApplicationContext());

		boolean manualLifecycleTracking = false;

		if (SdkState.storage == null) {
			SdkState.storage = new SettingsHolder(SdkState.appContext, apiKey, domain, appId);
		}

		if (SdkState.session == null) {
			SdkState.session = new Session(SdkState.storage);
		}

		// The option is unboxed with a boolean cast, so when the key is present its value must be
		// a non-null Boolean or the cast throws.
		if (config != null && config.containsKey("manualLifecycleTracking")) {
			manualLifecycleTracking = (boolean) config.get("manualLifecycleTracking");
		}
		// A new SessionStarter is registered on the shared LifecycleTracker on each call, after
		// the tracker has been initialized with the application.
		SessionStarter lifecycleListener = new SessionStarter();
		LifecycleTracker lifecycleTracker = LifecycleTracker.getInstance();
		lifecycleTracker.init(application, manualLifecycleTracking);
		lifecycleTracker.registerListener(lifecycleListener);
	}

	/**
	 * Sets the device token.
	 */
	public void setDeviceToken(final Context context, final String deviceToken) {
		// SdkSetup is set up from the application context before the session is touched. A null
		// token is only logged and is never passed to setPushToken.
		SdkSetup.initialize(context.getApplicationContext());
		if (deviceToken != null) {
			((Session) SdkState.session).setPushToken(deviceToken);
		} else {
			NetworkUtils.logWarning("Helpshift_SupportInter", "Device Token is null");
		}
	}

	/**
	 * Handle push notifications
	 *
	 * @param pushNotificationIntent Intent which contains the push payload
	 */
	public void handleNotificationIntent(final Context context, final Intent pushNotificationIntent) {
		// The payload names its type in issue_type. "issue" reads the id from issue_id, "preissue"
		// reads it from preissue_id, and any other or missing type leaves the id null. For
		// example, extras {issue_type: "preissue", preissue_id: "p7"} give type "preissue" and id
		// "p7".
		SdkSetup.initialize(context.getApplicationContext());

		//Getting issue Type from the push notification payload
		String issueType = null;
		if (pushNotificationIntent != null && pushNotificationIntent.getExtras() != null) {
			issueType = pushNotificationIntent.getExtras().getString("issue_type");
		}

		//Getting issue/preissue Id from the push notification payload
		String issueId = null;
		if (pushNotificationIntent != null && pushNotificationIntent.getExtras() != null) {
			Bundle bundle = pushNotificationIntent.getExtras();
			if ("issue".equals(issueType)) {
				issueId = bundle.getString("issue_id");
			} else if ("preissue".equals(issueType)) {
				issueId = bundle.getString("preissue_id");
			}
		}
		// Warn if the issue id could not be read
		if (issueId == null) {
			// A null intent, missing extras or an unknown type all end here, so past this point
			// the intent is known to be non-null.
			NetworkUtils.logWarning("Helpshift_SupportInter", "Unknown issuetype/issueId in push payload");
			return;
		}

		// Get appName
		String appName = null;
		// app_name is optional; when it is absent, null is passed on to handlePushNotification.
		if (pushNotificationIntent.getExtras() != null && pushNotificationIntent.getExtras().containsKey("app_name")) {
			appName = pushNotificationIntent.getExtras().getString("app_name");
		}
		// Send to sdkSession support controller
		((Session) SdkState.session).getSessionState().handlePushNotification(issueType, issueId, appName);
	}

	/**
	 * Reports whether the user has an open conversation. It prefers the active timeline's
	 * conversation and falls back to the controller's last conversation. Nothing counts unless the
	 * conversation manager reports that conversation as active. The main looper is started before
	 * the controller is read.
	 */
	public static boolean hasUnresolvedIssue() {
		if (!SdkState.isInitialized()) return false;

		Looper.main.ensureStarted();
		ConversationController lConversation = ((Session) SdkState.session).getSessionState();
		IssueCreatedTimeline issueCreatedTimeline = lConversation.getActiveTimeline();
		Conversation lArchivedIssue = null;
		if (issueCreatedTimeline != null) {
			lArchivedIssue = issueCreatedTimeline.getConversation();
		}
		if (lArchivedIssue == null) {
			lArchivedIssue = lConversation.getLastConversation();
		}
		if (lArchivedIssue != null && lConversation.conversationManager.isActive(lArchivedIssue)) {
			// A conversation that is in progress, or one waiting for the user's resolution answer,
			// counts as open at once.
			if ((lArchivedIssue.isPreIssue() && !Checks.isEmpty(lArchivedIssue.preIssueId) && lArchivedIssue.isInProgress())
					|| lArchivedIssue.isInProgress()) {
				return true;
			} else if (lArchivedIssue.state == MessageStatus.RESOLUTION_REQUESTED) {
				return true;
			} else if (lArchivedIssue.state == MessageStatus.RESOLUTION_REJECTED) {
				// After a rejected resolution the answer depends on the screen. With a rendered
				// timeline it is the reopen button's visibility. Without one it is true only if
				// the inbox holds messages or non-empty prefilled text for the current user's
				// localId.
				boolean hsReviewRequestInProgress = false;
				boolean showReopenButton = false;
				if (issueCreatedTimeline != null && issueCreatedTimeline.renderer != null) {
					hsReviewRequestInProgress = ((ConversationViewImpl) issueCreatedTimeline.renderer).reopenButton.visible;
					showReopenButton = true;
				}
				if (showReopenButton) return hsReviewRequestInProgress;
				boolean lHasMessages = ((ConversationInboxStorage) lConversation.inboxStore).hasMessages(lConversation.user.localId);
				String lPreFilledText = ((ConversationInboxStorage) lConversation.inboxStore).getPrefilledText(lConversation.user.localId);
				return lHasMessages || !Checks.isEmpty(lPreFilledText);
			}
		}
		// No conversation, an inactive one, or any other state reports no unresolved issue.
		return false;
	}

	public static Integer getUnreadMessageCount() {
		// -1 is returned as a marker before initialization, so callers can tell it apart from a
		// real count of zero.
		if (!SdkState.isInitialized()) return -1;
		Looper.main.ensureStarted();
		ConversationController session = ((Session) SdkState.session).getSessionState();
		return session.getUnreadCount();
	}

	public boolean isReady() {
		return ((Session) SdkState.session).isReady();
	}

	/**
	 * Returns whatever Session.login reports for the given DataStore, so calling this query also
	 * performs that login.
	 */
	public boolean hasConversationFor(final DataStore dataStore) {
		return ((Session) SdkState.session).login(dataStore);
	}

	/**
	 * Posts the sync setup to the main looper handler so it runs on that thread. A null
	 * pushHandler makes the posted task do nothing. If SdkSetup's session store or preferences
	 * holder is missing, it is set up from SdkState.appContext, and the task gives up when that
	 * context is null.
	 */
	public static void syncWithHandlers(final Handler pushHandler, final Handler completionHandler) {
		if (!SdkState.isInitialized()) {
			return;
		}

		Looper.main.handler.post(new Runnable() {
			@Override
			public void run() {
				if (pushHandler == null) return;

				if (SdkSetup.sessionStore == null || SdkSetup.prefsHolder == null) {
					Context context = SdkState.appContext;
					if (context == null) return;
					SdkSetup.setup(context);
				}
				SyncListener syncListener = new SyncListener(pushHandler, completionHandler);
				Session session = (Session) SdkState.session;
				SyncClient domain = session.container;
				// The sync runs as a SessionSyncTask on the container's serial queue, and
				// syncListener carries both handlers to it.
				SessionSyncTask syncTask = new SessionSyncTask(session, syncListener);
				domain.serialQueue().schedule(syncTask).start();
			}
		});
	}

	/**
	 * Event callback with an optional open hook. The default open does nothing, so listeners
	 * override it only when they handle links.
	 */
	public interface SupportListener extends EventCallback {
		/** A link no installed app opens (asked only of listeners that are a UriOpenCallback). */
		default void open(android.net.Uri uri) {
		}
	}

	/**
	 * The config is converted to a map before the initialization check. The activity task is
	 * submitted to the main looper only after init; otherwise the call is dropped.
	 */
	public static void showSupportActivity(Activity activity, SupportConfig config) {
		Map<String, Object> lConfigMap = ConfigUtil.toMap(config);
		if (SdkState.isInitialized()) {
			Looper.main.submit(new ActivityTask(activity, lConfigMap));
		}
	}

	/**
	 * Follows the same pattern as showSupportActivity, with issueId handed to IssueTask unchanged.
	 */
	public static void showIssue(Activity activity, String issueId, SupportConfig config) {
		Map<String, Object> lConfigMap = ConfigUtil.toMap(config);
		if (SdkState.isInitialized()) {
			Looper.main.submit(new IssueTask(activity, issueId, lConfigMap));
		}
	}

	/**
	 * The listener is added on the main looper thread, after work already posted there. Before
	 * initialization it is dropped silently.
	 */
	public static void addEventListener(final SupportListener listener) {
		if (!SdkState.isInitialized()) {
			return;
		}

		Looper.main.handler.post(new Runnable() {
			@Override
			public void run() {
				((Session) SdkState.session).container.addListener(listener);
			}
		});
	}

	/**
	 * LoginTask is posted to the main looper handler; before initialization the identity is
	 * discarded.
	 */
	public void login(String identity) {
		if (SdkState.isInitialized()) {
			Looper.main.handler.post(new LoginTask(identity));
		}
	}

	/**
	 * Entry point for app to set up the SDK.
	 *
	 * @param pApplication Global application reference.
	 * @param pConfigMap   Configuration values.
	 */
	public void setupSdk(final Application pApplication, final String apiKey, final String domain, final String appId, final Map<String, Object> pConfigMap) {
		// Initialize submodules.
		SdkSetup.initialize(pApplication.getApplicationContext());
		// SdkSetup must be initialized before SdkSetup.appContext, sessionStore and prefsHolder
		// are read further down. The logger is replaced before any migration warning is written.
		NetworkUtils.logger = new ConsoleLogger();

		// Defaults are filled only while the shared map is empty, which is the first call. Keys
		// not listed here, such as notificationIcon, sdkType or enableInboxPolling, stay absent
		// unless the caller supplies them.
		if (ConfigUtil.defaults.size() == 0) {
			ConfigUtil.defaults.put("enableLogging", false);
			ConfigUtil.defaults.put("disableHelpshiftBranding", false);
			ConfigUtil.defaults.put("disableAppLaunchEvent", false);
			ConfigUtil.defaults.put("enableInAppNotification", true);
			ConfigUtil.defaults.put("enableDefaultFallbackLanguage", true);
			ConfigUtil.defaults.put("disableAnimations", false);
			ConfigUtil.defaults.put("font", null);
			ConfigUtil.defaults.put("supportNotificationChannelId", null);
			ConfigUtil.defaults.put("screenOrientation", -1);
			ConfigUtil.defaults.put("manualLifecycleTracking", false);
		}

		// lConfigMap is the shared defaults map itself, not a copy. The caller's entries are
		// written into ConfigUtil.defaults and stay there for later reads and later calls.
		HashMap<String, Object> lConfigMap = (HashMap<String, Object>) ConfigUtil.defaults;

		if (pConfigMap != null) {
			lConfigMap.putAll(pConfigMap);
		}

		String lPackageName = pApplication.getPackageName();
		UiSettings lUiSettings = UiModule.instance.uiSettings;
		Object lmNotificationIcon = lConfigMap.get("notificationIcon");
		// A notificationIcon or notificationSound given as a resource name becomes a resource id
		// from the app package's drawable or raw folder. For example, "ic_chat" becomes that
		// drawable's int id, and a name with no matching resource gives 0. Values that are not
		// Strings pass through unchanged.
		if (lmNotificationIcon instanceof String) {
			lmNotificationIcon = pApplication.getResources()
					.getIdentifier((String) lmNotificationIcon,
							"drawable",
							lPackageName);
			lConfigMap.put("notificationIcon", lmNotificationIcon);
		}
		Object lmNotificationSound = lConfigMap.get("notificationSound");
		if (lmNotificationSound instanceof String) {
			lmNotificationSound = pApplication.getResources()
					.getIdentifier((String) lmNotificationSound,
							"raw",
							lPackageName);
			lConfigMap.put("notificationSound", lmNotificationSound);
		}

		// Each option is read with null as the fallback, so InstallConfig gets null for any key
		// the merged map lacks.
		Boolean lEnableInAppNotification =
				Checks.getValue(lConfigMap, "enableInAppNotification",
						Boolean.class, null);
		Boolean lEnableDefaultFallbackLanguage =
				Checks.getValue(lConfigMap, "enableDefaultFallbackLanguage",
						Boolean.class, null);
		Boolean lEnableInboxPolling =
				Checks.getValue(lConfigMap, "enableInboxPolling",
						Boolean.class, null);
		Boolean lEnableNotificationMute =
				Checks.getValue(lConfigMap, "enableNotificationMute",
						Boolean.class, null);
		Boolean lDisableHSBranding =
				Checks.getValue(lConfigMap, "disableHelpshiftBranding",
						Boolean.class, null);
		Boolean lDisableCrashReporting =
				Checks.getValue(lConfigMap, "disableErrorLogging",
						Boolean.class, null);
		Boolean lDisableAppLaunchEvent =
				Checks.getValue(lConfigMap, "disableAppLaunchEvent",
						Boolean.class, null);
		Boolean lDisableAnimations =
				Checks.getValue(lConfigMap, "disableAnimations",
						Boolean.class, null);
		Integer lNotificationIcon =
				Checks.getValue(lConfigMap, "notificationIcon",
						Integer.class, null);
		Integer lLargeNotificationIcon =
				Checks.getValue(lConfigMap, "largeNotificationIcon",
						Integer.class, null);
		Integer lNotificationSound =
				Checks.getValue(lConfigMap, "notificationSound",
						Integer.class, null);
		String lFont =
				Checks.getValue(lConfigMap, "font",
						String.class, null);
		String lSdkType =
				Checks.getValue(lConfigMap, "sdkType",
						String.class, null);
		String lPluginVersion =
				Checks.getValue(lConfigMap, "pluginVersion",
						String.class, null);
		String lRuntimeVersion =
				Checks.getValue(lConfigMap, "runtimeVersion",
						String.class, null);
		String lNotificationChannelId =
				Checks.getValue(lConfigMap, "supportNotificationChannelId",
						String.class, null);

		// The InstallConfig is built before migration but is installed on the session config only
		// near the end of this method.
		InstallConfig config = new InstallConfig(lEnableInAppNotification,
				lEnableDefaultFallbackLanguage,
				lEnableInboxPolling,
				lEnableNotificationMute,
				lDisableHSBranding,
				lDisableAnimations,
				lDisableCrashReporting,
				lDisableAppLaunchEvent,
				lNotificationIcon,
				lLargeNotificationIcon,
				lNotificationSound,
				lFont, lSdkType,
				lPluginVersion, lRuntimeVersion, lNotificationChannelId);

		Context appContext_ = SdkSetup.appContext;
		StorageProvider dataStore = SdkState.storage;
		SyncClient container_ = ((Session) SdkState.session).container;
		SessionStore sessionStore_ = SdkSetup.sessionStore;
		PrefsHolder prefsHolder_ = SdkSetup.prefsHolder;

		// The stored libraryVersion drives migration. An empty value, as on a first install, skips
		// it, and so does "7.6.3"; any other value is compared as a SemVer. For example, "6.4.0"
		// takes the legacy branch and "7.0.5" takes the later branch.
		String libraryVersion_ = prefsHolder_.preferences.getString("libraryVersion", "");

		if ((libraryVersion_.length() > 0) && !(libraryVersion_.equals("7.6.3"))) {

			String prevVersion_ = libraryVersion_;
			// SemVer("0") is the fallback, so a stored version that fails to parse is treated like
			// one below 7.0.0 and takes the legacy branch.
			SemVer prevSemVer_ = new SemVer("0");
			try {
				prevSemVer_ = new SemVer(prevVersion_);
			} catch (NumberFormatException e) {
				NetworkUtils.logWarning("Helpshift_SupportMigr", "Error in creating SemVer: " + e);
			}

			// Legacy branch. Everything worth keeping is first read into locals. Then preferences,
			// the profiles table, conversations, session state and the KV store are cleared, and
			// the saved values are written back.
			if (!(prevSemVer_.isAtLeast(new SemVer("7.0.0")))) {
				// Migrating data stored by versions before 7.0.0

				SessionApi sdkSession_ = SdkState.session;

				SettingsHolder currentStorage_ = (SettingsHolder) dataStore;
				KVStore currentKVStore_ = currentStorage_.kvStore;
				LegacyProfileDatabase syncStore_ = LegacyProfileDatabase.getInstance(appContext_);
				BackupStore analyticsStore_ = currentStorage_.backupStore;
				LegacyProfileDAO itemFacade_ = currentStorage_.getLegacyProfileDAO();
				UserIdMappingDAO nameFacade_ = currentStorage_.getUserIdMappingDAO();

				Session sdkSession_Session_ = (Session) sdkSession_;
				SyncClient sdkSession_Session__container_ = sdkSession_Session_.container;
				ConfigStore sdkSession_Session__config_ = ((Session) SdkState.session).config;

				SettingsHolder sdkSession_Session__storage_ = (SettingsHolder) SdkState.storage;
				NetworkMetaStore sdkSession_Session__storage__serverTimeStorage_ = sdkSession_Session__storage_.getNetworkMetaStore();
				MetaDataStore sdkSession_Session__storage__metaDataStore_ = sdkSession_Session__storage_.metaDataStore;

				KVStore sdkSession_Session__storage__currentKVStore_ = ((SettingsHolder) SdkState.storage).kvStore;

				LegacyProfile userProfile;
				List<LegacyProfile> allProfiles_;
				String loginIdentifier_;
				String uuid_;

				if (prevSemVer_.isAtLeast(new SemVer("7.0.0"))) {
					userProfile = null;
					allProfiles_ = null;
					loginIdentifier_ = null;
					uuid_ = null;
				} else if (prevSemVer_.isLessThan(new SemVer("4.9.1"))) {

					// Below 4.9.1, the login identifier, identity, uuid, name and email come from
					// SharedPreferences. An empty uuid falls back to the device's ANDROID_ID.
					loginIdentifier_ = prefsHolder_.preferences.getString("loginIdentifier", "");
					String identityFromPrefs_ = prefsHolder_.preferences.getString("identity", "");
					uuid_ = prefsHolder_.preferences.getString("uuid", "");

					if (Checks.isEmpty(uuid_)) {
						uuid_ = Settings.Secure.
								getString(SdkState.appContext.getContentResolver(),
										Settings.Secure.ANDROID_ID);
					}

					// The profile takes uuid as its identifier and the stored identity as its
					// profileId, following the same argument order as the table rows copied below.
					// It is flagged active.
					userProfile = new LegacyProfile(null, uuid_, identityFromPrefs_,
							prefsHolder_.preferences.getString("username", ""),
							prefsHolder_.preferences.getString("email", ""), null, null, null, true);

					List<LegacyProfile> tempProfiles = syncStore_.fetchProfiles();
					if (!Checks.isNullOrEmpty(tempProfiles)) {
						allProfiles_ = new ArrayList<>();

						for (LegacyProfile currUserProfile : tempProfiles) {
							// Each table row is copied with an old user id made of identifier,
							// underscore and uid; for example, identifier "a1" and uid "u9" give
							// "a1_u9". A null or empty fetch leaves allProfiles_ null.
							String oldUserId = currUserProfile.identifier + "_" +
									currUserProfile.uid;
							allProfiles_.add(
									new LegacyProfile(
											currUserProfile.localId,
											currUserProfile.identifier,
											currUserProfile.profileId,
											currUserProfile.name,
											currUserProfile.email,
											oldUserId,
											currUserProfile.metadata,
											currUserProfile.syncStatus,
											currUserProfile.isActive
									));
						}
					} else {
						allProfiles_ = null;
					}
				} else {

					// From 4.9.1 up to 7.0.0, the login identifier and uuid come from the current
					// KV store. The default profile is kept only when the uuid is non-empty and
					// the stored object is a LegacyProfile.
					loginIdentifier_ = currentKVStore_.getString("loginIdentifier");
					uuid_ = currentKVStore_.getString("default_user_login");

					Object storedProfile_;
					if (!Checks.isEmpty(uuid_)
							&& (storedProfile_ = currentKVStore_.store.get("default_user_profile")) instanceof LegacyProfile) {
						userProfile = (LegacyProfile) storedProfile_;
					} else {
						userProfile = null;
					}

					allProfiles_ = syncStore_.fetchProfiles();
				}

				Boolean requireEmail_;
				// Each of these eight settings prefers a value still present in SharedPreferences
				// and otherwise keeps the session config's current value. They must be read now,
				// because the preferences are cleared further down.
				if (prefsHolder_.preferences.contains("requireEmail")) {
					requireEmail_ = prefsHolder_.preferences.getBoolean("requireEmail", false);
				} else {
					requireEmail_ = sdkSession_Session__config_.getBoolean("requireEmail");
				}

				Boolean fullPrivacyEnabled_;
				if (prefsHolder_.preferences.contains("fullPrivacy")) {
					fullPrivacyEnabled_ = prefsHolder_.preferences.getBoolean("fullPrivacy", false);
				} else {
					fullPrivacyEnabled_ = sdkSession_Session__config_.getBoolean("fullPrivacy");
				}

				Boolean hideNameAndEmail_;
				if (prefsHolder_.preferences.contains("hideNameAndEmail")) {
					hideNameAndEmail_ = prefsHolder_.preferences.getBoolean("hideNameAndEmail", false);
				} else {
					hideNameAndEmail_ = sdkSession_Session__config_.getBoolean("hideNameAndEmail");
				}

				Boolean showSearchOnNewConversation_;
				if (prefsHolder_.preferences.contains("showSearchOnNewConversation")) {
					showSearchOnNewConversation_ = prefsHolder_.preferences.getBoolean("showSearchOnNewConversation", false);
				} else {
					showSearchOnNewConversation_ = sdkSession_Session__config_.getBoolean("showSearchOnNewConversation");
				}

				Boolean gotoConversationAfterContactUs_;
				if (prefsHolder_.preferences.contains("gotoConversationAfterContactUs")) {
					gotoConversationAfterContactUs_ = prefsHolder_.preferences.getBoolean("gotoConversationAfterContactUs", false);
				} else {
					gotoConversationAfterContactUs_ = sdkSession_Session__config_.getBoolean("gotoConversationAfterContactUs");
				}

				Boolean showConversationResolutionQuestion_;
				if (prefsHolder_.preferences.contains("showConversationResolutionQuestion")) {
					showConversationResolutionQuestion_ = prefsHolder_.preferences.getBoolean("showConversationResolutionQuestion", false);
				} else {
					showConversationResolutionQuestion_ = sdkSession_Session__config_.getBoolean("showConversationResolutionQuestion");
				}

				Boolean showConversationInfoScreen_;
				if (prefsHolder_.preferences.contains("showConversationInfoScreen")) {
					showConversationInfoScreen_ = prefsHolder_.preferences.getBoolean("showConversationInfoScreen", false);
				} else {
					showConversationInfoScreen_ = sdkSession_Session__config_.getBoolean("showConversationInfoScreen");
				}

				Boolean enableTypingIndicator_;
				if (prefsHolder_.preferences.contains("enableTypingIndicator")) {
					enableTypingIndicator_ = prefsHolder_.preferences.getBoolean("enableTypingIndicator", false);
				} else {
					enableTypingIndicator_ = sdkSession_Session__config_.getBoolean("enableTypingIndicator");
				}

				// The device id is captured before the KV store is cleared. It is written back
				// near the end only when it is non-empty.
				String deviceId_ = sdkSession_Session__storage__currentKVStore_.getString("key_support_device_id");

				float timeDelta_;
				// As with the settings above, a delta kept in preferences wins over the one in
				// NetworkMetaStore.
				if (prefsHolder_.preferences.contains("serverTimeDelta")) {
					timeDelta_ = prefsHolder_.preferences.getFloat("serverTimeDelta", 0f);
				} else {
					timeDelta_ = sdkSession_Session__storage__serverTimeStorage_.getServerTimeDelta();
				}

				// meta custom data
				HashMap<String, Serializable> customMetadata_ = null;
				// Custom metadata stored as a JSON string is copied key by key, keeping only
				// Serializable values. A parse error is logged and leaves the map null or holding
				// the keys copied so far. Without the preference, the map comes from the metadata
				// store's key_custom_meta_storage entry, cast to HashMap without a check.
				if (prefsHolder_.preferences.contains("customMetaData")) {
					String customMetaDataStr_ = prefsHolder_.preferences.getString("customMetaData", "");
					try {
						if (!(Checks.isEmpty(customMetaDataStr_))) {
							JSONObject metaJson_ = new JSONObject(customMetaDataStr_);
							Iterator<String> keys_ = metaJson_.keys();
							customMetadata_ = new HashMap<String, Serializable>();

							while (keys_.hasNext()) {
								String key_ = keys_.next();
								Object value_ = metaJson_.get(key_);
								if (value_ instanceof Serializable) {
									// import data is only allowed to be serializables
									customMetadata_.put(key_, (Serializable) value_);
								}
							}
						}
					} catch (Exception e) {
						NetworkUtils.logError("Helpshift_KVStoreMigratorr", "Exception converting meta from storage", e, null);
					}
				} else {
					Object obj = sdkSession_Session__storage__metaDataStore_.storage.values.get("key_custom_meta_storage");
					customMetadata_ = obj != null ? (HashMap<String, Serializable>) obj : null;
				}

				// For each stored FAQ tag, the path built from it has its etag emptied and its
				// cache entry removed; for example, tag "billing" gives "/faqs/billing/". Then the
				// root "/faqs/" etag is set to null and the shared tag cache is cleared.
				for (String faqTag_ : ((FaqTagStore) sessionStore_.faqStore).getTags()) {
					String faqLocalTags_ = "/faqs/" + faqTag_ + "/";
					((SettingsHolder) SdkState.storage).getNetworkMetaStore().setEtag(faqLocalTags_, "");
					UiModule.instance.faqCache.remove(faqLocalTags_);
				}

				((SettingsHolder) SdkState.storage).getNetworkMetaStore().setEtag("/faqs/", null);

				FaqTagStore.shared.cache.clear();

				// Clearing all preferences also removes libraryVersion and applicationVersion. The
				// old libraryVersion_ local makes the stamp below write the library version back.
				// The emptied applicationVersion makes the session counter reset run on this
				// launch, unless the app version is itself empty.
				SharedPreferences.Editor editor = prefsHolder_.preferences.edit();
				editor.clear();
				editor.apply();

				// The legacy profiles table is dropped only when a writable database is returned.
				// Stored conversations, session state and the KV store are cleared afterwards, in
				// that order.
				SQLiteDatabase mSQLiteDatabase = syncStore_.getWritableDatabase();
				if (mSQLiteDatabase != null) {
					mSQLiteDatabase.execSQL("DROP TABLE IF EXISTS profiles");
				}
				currentStorage_.getConversationStorage().dbHelper.clear();
				((Session) SdkState.session).resetState();
				currentStorage_.kvStore.store.clear();

				if (!prevSemVer_.isAtLeast(new SemVer("7.0.0"))) {
					if (uuid_ != null) {
						// The uuid is written as the device id to both the KV store and the backup
						// store. A device id captured earlier overwrites it in the KV store
						// further down.
						currentKVStore_.store.set("key_support_device_id", uuid_);
						analyticsStore_.put("key_support_device_id", uuid_);
					}

					List<UserIdMapping> userAttributeObjects_ = new ArrayList<UserIdMapping>();
					List<MigrationEntry> savedObjects_ = new ArrayList<MigrationEntry>();
					// The current profile, when it has a profileId, is queued for migration under
					// the active user's identifier, or the anonymous user's when no user is
					// active.
					if (userProfile != null && !Checks.isEmpty(userProfile.profileId)) {
						SyncRequest lastProfileItem_ = sdkSession_Session__container_.userManager.getActiveUser();
						if (lastProfileItem_ == null) {
							lastProfileItem_ = sdkSession_Session__container_.userManager.getAnonymousUser();
						}
						MigrationEntry newItemObject_ =
								new MigrationEntry(lastProfileItem_.identifier,
										userProfile.email,
										userProfile.name,
										userProfile.profileId,
										MigrationState.NOT_STARTED);
						savedObjects_.add(newItemObject_);
					}

					// Every legacy profile gets a UserIdMapping from identifier to uid. Only those
					// with a profileId also get a MigrationEntry in NOT_STARTED state.
					if (!Checks.isNullOrEmpty(allProfiles_)) {
						for (LegacyProfile currProfile : allProfiles_) {
							if (!Checks.isEmpty(currProfile.profileId)) {
								MigrationEntry itemObject_ =
										new MigrationEntry(currProfile.identifier,
												currProfile.email,
												currProfile.name,
												currProfile.profileId,
												MigrationState.NOT_STARTED);
								savedObjects_.add(itemObject_);
							}

							UserIdMapping userAttrObject_ =
									new UserIdMapping(currProfile.identifier,
											currProfile.uid);
							userAttributeObjects_.add(userAttrObject_);
						}
					}

					// Empty lists are skipped, so each DAO is asked to insert only when there is
					// something to store.
					if (!Checks.isNullOrEmpty(savedObjects_)) {
						itemFacade_.insertAll(savedObjects_);
					}

					if (!Checks.isNullOrEmpty(userAttributeObjects_)) {
						nameFacade_.insertAll(userAttributeObjects_);
					}

					// With no stored login identifier, only isReady is called. Otherwise, the
					// first legacy profile whose identifier matches is logged in through a
					// DataStore built from its identifier and email.
					if (Checks.isEmpty(loginIdentifier_)) {
						sdkSession_Session_.isReady();
					} else if (allProfiles_ != null) {
						for (LegacyProfile oldCurrentProfile_ : allProfiles_) {
							if (loginIdentifier_.equals(oldCurrentProfile_.identifier)) {
								DataStore.Builder loginBuilder_ = new DataStore.Builder(oldCurrentProfile_.identifier, oldCurrentProfile_.email);
								loginBuilder_.name = oldCurrentProfile_.email;
								sdkSession_Session_.login(loginBuilder_.build());
								break;
							}
						}
					}
				}

				//Preferences
				Map<String, Object> appInfo_ = new HashMap<String, Object>();
				appInfo_.put("requireEmail", requireEmail_);
				appInfo_.put("fullPrivacy", fullPrivacyEnabled_);
				appInfo_.put("hideNameAndEmail", hideNameAndEmail_);
				appInfo_.put("showSearchOnNewConversation", showSearchOnNewConversation_);
				appInfo_.put("gotoConversationAfterContactUs", gotoConversationAfterContactUs_);
				appInfo_.put("showConversationResolutionQuestion", showConversationResolutionQuestion_);
				appInfo_.put("showConversationInfoScreen", showConversationInfoScreen_);
				appInfo_.put("enableTypingIndicator", enableTypingIndicator_);

				// Config defaults are overlaid with the eight preserved settings, so each
				// preserved value replaces its default. The result becomes the session's
				// SdkConfig.
				Map<String, Object> mergedConfigs_ = new HashMap<String, Object>(ConfigUtil.getDefaultValues());
				mergedConfigs_.putAll(appInfo_);

				SdkConfig.Builder configBuilder_ = new SdkConfig.Builder();
				configBuilder_.applyMap(mergedConfigs_);
				SdkConfig sdkConfig_ = configBuilder_.build();

				((Session) SdkState.session).updateConfig(sdkConfig_);

				// The server time delta and custom metadata captured before the wipe are written
				// back.
				sdkSession_Session__storage__serverTimeStorage_.setServerTimeDelta(timeDelta_);
				sdkSession_Session__storage__metaDataStore_.setCustomMetaData(customMetadata_);

				if (!Checks.isEmpty(deviceId_)) {
					if (deviceId_ == null) {
						sdkSession_Session__storage__currentKVStore_.store.remove("key_support_device_id");
					} else {
						sdkSession_Session__storage__currentKVStore_.store.set("key_support_device_id", deviceId_);
					}
				}

				// Sync retries are reset once the legacy data has been rebuilt.
				container_.userManager.getSyncManager().resetRetries();

			} else {

				// For data from 7.0.0 or later, conversation and pre-issue ids are collected
				// across all users. The first id seen twice wipes every stored conversation,
				// resets session state and stops the scan. For example, users A and B both holding
				// serverId "42" trigger the wipe while B is read. Users with no last conversation
				// or no stored conversations are skipped.
				if (prevSemVer_.isAtLeast(new SemVer("7.0.0"))) {
					List<SyncRequest> allUser_ = container_.userManager.getAllUsers();

					// Used to detect duplicate conversation and pre-issue ids across users
					ConversationStorage conversationStorage_ = ((SettingsHolder) dataStore).getConversationStorage();
					Set<String> conversationIdSet_ = new HashSet<String>();
					Set<String> preIssueIdSet_ = new HashSet<String>();
					outerloop:
					for (SyncRequest itemObject_ : allUser_) {

						if (container_.controllers.forUser(itemObject_).getLastConversation() == null) {
							continue;
						}

						List<Conversation> archiveIssues_ = conversationStorage_.readConversations(itemObject_.localId);

						if (Checks.isNullOrEmpty(archiveIssues_)) {
							continue;
						}

						for (Conversation issue_ : archiveIssues_) {
							boolean preIssueConflict_ = !Checks.isEmpty(issue_.preIssueId) && preIssueIdSet_.contains(issue_.preIssueId);
							boolean conversationConflict_ = !Checks.isEmpty(issue_.serverId) && conversationIdSet_.contains(issue_.serverId);

							if (preIssueConflict_ || conversationConflict_) {
								conversationStorage_.dbHelper.clear();
								((Session) SdkState.session).resetState();

								break outerloop;
							} else {
								if (!Checks.isEmpty(issue_.preIssueId)) {
									preIssueIdSet_.add(issue_.preIssueId);
								}
								if (!Checks.isEmpty(issue_.serverId)) {
									conversationIdSet_.add(issue_.serverId);
								}
							}
						}
					}
				}

				// For data from 7.0.x, each user's REJECTED conversations not yet marked migrated
				// get that user's localId and are saved again through that user's conversation
				// manager.
				if (prevSemVer_.isAtLeast(new SemVer("7.0.0"))
						&& prevSemVer_.isLessThan(new SemVer("7.1.0"))) {

					ConversationStorage conversationStore_ = ((SettingsHolder) dataStore).getConversationStorage();
					List<SyncRequest> userObjects_ = container_.userManager.getAllUsers();

					if (!Checks.isNullOrEmpty(userObjects_)) {
						for (SyncRequest userObject_ : userObjects_) {

							List<Conversation> userIssues_ = conversationStore_.readConversations(userObject_.localId);

							if (Checks.isNullOrEmpty(userIssues_)) {
								continue;
							}

							for (Conversation issue_ : userIssues_) {

								if ((issue_.state == MessageStatus.REJECTED) &&
										!(issue_.migrated)) {

									issue_.userLocalId = userObject_.localId;
									container_.controllers.forUser(userObject_).conversationManager.save(issue_, true, true);
								}
							}
						}
					}
				}

				// Below 7.5.0, the stored etag for "/config/" is removed. This check lies inside
				// the branch for 7.0.0 and later, so older data never reaches it.
				if (prevSemVer_.isLessThan(new SemVer("7.5.0"))) {
					//Clear in-app-config data here
					((SettingsHolder) dataStore).getNetworkMetaStore().removeEtag("/config/");
				}
			}
		}

		// The deletions from here on run on every setup, whether or not a migration happened.
		prefsHolder_.context.deleteFile("tfidf.db");

		// Two lock files in the app's files directory, and two backup files in a backup folder for
		// this package under public external storage, are deleted when present or writable. Any
		// exception is logged and setup continues.
		try {
			// Delete db lock files
			Context context = appContext_;
			String lockKey = context.getFilesDir() + File.separator + "__hs_supportkvdb_lock";
			File file = new File(lockKey);
			if (file.exists()) file.delete();
			lockKey = context.getFilesDir() + File.separator + "__hs_kvdb_lock";
			file = new File(lockKey);
			if (file.exists()) file.delete();

			File sd = Environment.getExternalStoragePublicDirectory(".backups/" + appContext_.getPackageName() + "/helpshift/databases/");
			if (sd != null && sd.canWrite()) {
				File currentKvDB = new File(sd, "__hs__db_profiles");
				if (currentKvDB.canWrite()) {
					currentKvDB.delete();
				}
				currentKvDB = new File(sd, "__hs__kv_backup");
				if (currentKvDB.canWrite()) {
					currentKvDB.delete();
				}
			}

		} catch (Exception e) {
			NetworkUtils.logWarning("Helpshift_SupportMigr", "Error on deleting lock file: " + e);
		}

		// The current version is recorded so that the next launch with the same library version
		// skips migration. When it already matched, the preferences are not written.
		if (!"7.6.3".equals(libraryVersion_)) {
			SharedPreferences.Editor editor = prefsHolder_.preferences.edit();
			editor.putString("libraryVersion", "7.6.3");
			editor.apply();
		}

		// UI settings come from the merged options. Font comes from InstallConfig, screen
		// orientation defaults to -1 when absent, and disableAnimations defaults to false. Each is
		// also stored in the UiSettings prefs map.
		String lUiFont = config.font;
		lUiSettings.font = lUiFont;
		lUiSettings.prefs.put("font", lUiFont);
		Integer lScreenOrientation =
				Checks.getValue(lConfigMap, "screenOrientation",
						Integer.class, null);
		lUiSettings.screenOrientation =
				null == lScreenOrientation ? -1 : lScreenOrientation;
		lUiSettings.prefs.put(
				"screenOrientation",
				lUiSettings.screenOrientation);
		Boolean lConfiguredDisableAnimations = config.disableAnimations;
		Boolean lAnimationsDisabled = lUiSettings.disableAnimations =
				null == lConfiguredDisableAnimations ? false : lConfiguredDisableAnimations;
		lUiSettings.prefs.put(
				"disableAnimations",
				lAnimationsDisabled);

		// When the app version differs from the stored one, the session counter restarts. For
		// session type "s" the timestamp becomes the current time in whole seconds (12,345 ms
		// gives 12), for "l" it becomes 0, and any other type keeps the stored timestamp. The
		// count is zeroed, the session config is disabled and the new app version is stored.
		final String applicationVersion = NetworkUtils.getAppVersion(SdkSetup.appContext);
		final String previousApplicationVersion = SdkSetup.prefsHolder.preferences.getString("applicationVersion", "");

		if (!(previousApplicationVersion.equals(applicationVersion))) {
			// Reset session counter if new app version
			final SessionStore sessionStore = SdkSetup.sessionStore;
			int currentTime_ = sessionStore.counter.getTimestamp();

			String sessionType = ((Session) SdkState.session)
					.config.getSessionSettings().type;

			if (sessionType.equals("s")) {
				currentTime_ = (int) (new Date().getTime() / 1000l);
			} else if (sessionType.equals("l")) {
				currentTime_ = 0;
			}

			sessionStore.counter.setTimestamp(currentTime_);
			sessionStore.counter.setCount(0);
			((Session) SdkState.session).config.setEnabled(false);
			final SharedPreferences.Editor editor = SdkSetup.prefsHolder.preferences.edit();
			editor.putString("applicationVersion", applicationVersion);
			editor.apply();
		}

		((Session) SdkState.session).config.setInstallConfig(config);

		// The error-report database is removed on every setup, right after the InstallConfig built
		// above is set on the session config.
		pApplication.deleteDatabase("__hs__db_error_reports");

		// Create default notification channel
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
				NetworkUtils.getTargetSdk(pApplication) >= Build.VERSION_CODES.O) {

			// Runs only when both the device and the target SDK are at API 26 or higher. An
			// existing default channel is re-created with the current localized name and
			// description if either has changed, keeping its importance, since re-creating a
			// channel with the same id updates those fields. A missing channel is not created
			// here, and a null NotificationManager simply ends setup, as this is the last step.
			String existingDefaultChannelId = "helpshift_default_channel_id";
			NotificationManager notificationManager = NetworkUtils.getNotificationManager(pApplication);
			if (notificationManager == null) {
				return;
			}

			NotificationChannel defaultChannel = notificationManager.getNotificationChannel(existingDefaultChannelId);

			if (defaultChannel != null) {
				CharSequence existingChannelName = defaultChannel.getName();
				String existingChannelDesc = defaultChannel.getDescription();

				String channelName = pApplication.getResources()
						.getString(R.string.hs__default_notification_channel_name);
				String channelDesc = pApplication.getResources()
						.getString(R.string.hs__default_notification_channel_desc);

				if (!channelName.equals(existingChannelName) || !channelDesc.equals(existingChannelDesc)) {
					int importance = defaultChannel.getImportance();
					NotificationChannel updatedChannel = new NotificationChannel("helpshift_default_channel_id", channelName, importance);
					updatedChannel.setDescription(channelDesc);
					notificationManager.createNotificationChannel(updatedChannel);
				}
			}
		}
	}

	/**
	 * Lazy holder: INSTANCE is created when getInstance first touches this class.
	 */
	public static class InstanceHolder {
		public static final SupportFacade INSTANCE = new SupportFacade();
	}

}
