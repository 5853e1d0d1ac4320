/*
 * Event kinds, each with a short key. AnalyticsEventManager maps incoming types to these by
 * constant name.
 */
package sdk.analytics;

public enum AnalyticsEventType {
    APP_START("a"),
    REVIEWED_APP("r"),
    MESSAGE_ADDED("m"),
    CONVERSATION_POSTED("p"),
    RESOLUTION_ACCEPTED("y"),
    RESOLUTION_REJECTED("n"),
    LINK_VIA_FAQ("fl");

    public final String key;

    AnalyticsEventType(String key) {
        this.key = key;
    }
}
