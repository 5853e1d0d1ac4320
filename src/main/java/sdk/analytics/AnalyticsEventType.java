package sdk.analytics;

public enum AnalyticsEventType {
    APP_START("a"),
    REVIEWED_APP("r"),
    MESSAGE_ADDED("m");

    public final String key;

    AnalyticsEventType(String key) {
        this.key = key;
    }
}
