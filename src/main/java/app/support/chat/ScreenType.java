/*
 * Four screen kinds, serializable so they can be passed as extras.
 */
package app.support.chat;

import java.io.Serializable;

public enum ScreenType implements Serializable {
    NEW_CONVERSATION,
    CONVERSATION,
    CONVERSATION_INFO,
    SCREENSHOT_PREVIEW
}
