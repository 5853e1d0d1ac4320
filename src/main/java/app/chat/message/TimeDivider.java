/*
 * A divider row that holds a display time as its body, with isFirst fixed at construction.
 */
package app.chat.message;

/**
 * The time line above the first message of a sender or of a day.
 */
public class TimeDivider extends DividerItem {
    public final boolean isFirst;

    public TimeDivider(String displayDate, long timestamp, boolean isFirst) {
        super(displayDate, timestamp);
        this.isFirst = isFirst;
    }
}
