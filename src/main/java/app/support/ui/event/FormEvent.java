/*
 * The two event kinds passed to FormEventHandler.handle along with a flag.
 */
package app.support.ui.event;

/** Events the new-conversation form hands to its host. */
public enum FormEvent {
    START_NEW_CONVERSATION,
    SCREENSHOT_ATTACHMENT
}
