/*
 * Renders the divider between conversations exactly like a system date line, showing the message
 * body.
 */
package app.chat.adminmessage;

import android.content.Context;

/**
 * The date line where the timeline passes to the next conversation.
 */
public class SystemDividerAdapter extends SystemDateAdapter {

    public SystemDividerAdapter(Context context) {
        super(context);
    }
}
