/*
 * A divider row with the conversation title and a display date; isFirst is fixed at construction
 * and the date text is the row's body.
 */
package app.chat.message;

/**
 * The conversation's title with the time, above its first message.
 */
public class SenderHeader extends DividerItem {
    public final String title;
    public final boolean isFirst;

    public SenderHeader(String title, String displayDate, long timestamp, boolean isFirst) {
        super(displayDate, timestamp);
        this.title = title;
        this.isFirst = isFirst;
    }
}
