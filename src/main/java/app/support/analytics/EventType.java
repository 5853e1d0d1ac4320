/*
 * Support events: app review, messages, conversations, resolution answers and FAQ links.
 */
package app.support.analytics;

/**
 * Events the support screens report.
 */
public enum EventType {
    REVIEWED_APP,
    MESSAGE_ADDED,
    CONVERSATION_POSTED,
    RESOLUTION_ACCEPTED,
    RESOLUTION_REJECTED,
    LINK_VIA_FAQ
}
