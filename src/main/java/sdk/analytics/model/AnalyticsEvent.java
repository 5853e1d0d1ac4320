/*
 * One queued event: a random id, its type, the caller's data map stored by reference, and a
 * timestamp in seconds already formatted as text.
 */
package sdk.analytics.model;

import java.util.Map;

import sdk.analytics.AnalyticsEventType;

public class AnalyticsEvent {
    public final String eventId;
    public final AnalyticsEventType type;
    public final Map<String, Object> data;
    public final String timestamp;

    public AnalyticsEvent(String eventId, AnalyticsEventType type, Map<String, Object> data, String timestamp) {
        this.eventId = eventId;
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
    }
}
