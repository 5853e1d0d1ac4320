/*
 * Immutable pair of SDK version and platform name, built fresh by SyncClient.getSdkInfo.
 */
package sdk.info;

/**
 * Which SDK this is and the platform it runs on.
 */
public class SdkInfo {
    public final String version;
    public final String platform;

    public SdkInfo(String version, String platform) {
        this.version = version;
        this.platform = platform;
    }
}
