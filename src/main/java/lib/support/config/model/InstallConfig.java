/*
 * Holds the host's install options as sixteen final fields, set once by one positional constructor
 * with no defaults or checks. The boxed types let each option be null, so a reader can tell an
 * option left unset from one set to false or zero. The object is never changed after construction.
 */
package lib.support.config.model;

/**
 * The options the host app set the desk up with.
 */
public class InstallConfig {
    /**
     * The enable and disable flags are stored exactly as passed, null included, so readers must
     * handle null before unboxing.
     */
    public final Boolean enableInAppNotification;
    public final Boolean enableDefaultFallbackLanguage;
    public final Boolean enableInboxPolling;
    public final Boolean enableNotificationMute;
    public final Boolean disableHelpshiftBranding;
    public final Boolean disableAnimations;
    public final Boolean disableErrorLogging;
    public final Boolean disableAppLaunchEvent;
    /**
     * These Integer options are null when not given, and unboxing a null one throws
     * NullPointerException.
     */
    public final Integer notificationIcon;
    public final Integer largeNotificationIcon;
    public final Integer notificationSound;
    /**
     * The strings are kept as given; nothing here trims them or checks them for emptiness.
     */
    public final String font;
    public final String sdkType;
    public final String pluginVersion;
    public final String runtimeVersion;
    public final String supportNotificationChannelId;

    /**
     * Arguments are positional and many share a type, so swapping two Booleans or two Strings
     * still compiles; keep callers in this exact order.
     */
    public InstallConfig(Boolean enableInAppNotification, Boolean enableDefaultFallbackLanguage,
                         Boolean enableInboxPolling, Boolean enableNotificationMute, Boolean disableHelpshiftBranding,
                         Boolean disableAnimations, Boolean disableErrorLogging, Boolean disableAppLaunchEvent,
                         Integer notificationIcon, Integer largeNotificationIcon, Integer notificationSound,
                         String font, String sdkType, String pluginVersion, String runtimeVersion,
                         String supportNotificationChannelId) {
        this.enableInAppNotification = enableInAppNotification;
        this.enableDefaultFallbackLanguage = enableDefaultFallbackLanguage;
        this.enableInboxPolling = enableInboxPolling;
        this.enableNotificationMute = enableNotificationMute;
        this.disableHelpshiftBranding = disableHelpshiftBranding;
        this.disableAnimations = disableAnimations;
        this.disableErrorLogging = disableErrorLogging;
        this.disableAppLaunchEvent = disableAppLaunchEvent;
        this.notificationIcon = notificationIcon;
        this.largeNotificationIcon = largeNotificationIcon;
        this.notificationSound = notificationSound;
        this.font = font;
        this.sdkType = sdkType;
        this.pluginVersion = pluginVersion;
        this.runtimeVersion = runtimeVersion;
        this.supportNotificationChannelId = supportNotificationChannelId;
    }
}
