/*
 * Comparator that sorts timeline messages by their timestamp alone.
 */
package app.chat.timeline;

import java.util.Comparator;

import app.chat.message.ChatMessage;

/**
 * Orders the timeline's messages by time, oldest first.
 */
public class TimelineComparator implements Comparator<ChatMessage> {
    public final MessageTimeline timeline;

    public TimelineComparator(MessageTimeline timeline) {
        this.timeline = timeline;
    }

    @Override
    public int compare(ChatMessage a, ChatMessage b) {
        // Long.compare avoids the overflow that subtracting timestamps could cause; equal times
        // give 0, so a stable sort such as List.sort keeps their input order.
        return Long.compare(a.timestamp, b.timestamp);
    }
}
