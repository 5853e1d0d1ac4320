package app.support.analytics;

/**
 * Events the support screens report.
 */
public enum EventType {
    REVIEWED_APP,
    MESSAGE_ADDED
}
