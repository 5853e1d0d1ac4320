/*
 * Empty listener type; MessageTimeline casts its listener to TimelineRenderer for every call.
 */
package app.chat.timeline;

public interface TimelineListener<T> {
}
