package sdk.analytics;

public enum AnalyticsEventType {
    APP_START("a");

    public final String key;

    AnalyticsEventType(String key) {
        this.key = key;
    }
}
