/*
 * Holds the screen's reopen button, which starts hidden because visible defaults to false.
 */
package lib.support.core.widget;

/**
 * What the open conversation screen shows; the reopen button asks to start over after a rejected
 * resolution.
 */
public class ConversationViewImpl {
    public final Widget reopenButton = new Widget();

    public static class Widget {
        public boolean visible;
    }
}
