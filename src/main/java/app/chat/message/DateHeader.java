/*
 * A divider row with a display date and time, plus one grouping flag fixed when the row is built.
 */
package app.chat.message;

/**
 * The date line where the timeline passes to the next conversation; groupNewMessages marks the
 * start of a new conversation after a rejected one.
 */
public class DateHeader extends DividerItem {
    public final boolean groupNewMessages;

    public DateHeader(String displayDate, long timestamp, boolean groupNewMessages) {
        super(displayDate, timestamp);
        this.groupNewMessages = groupNewMessages;
    }
}
