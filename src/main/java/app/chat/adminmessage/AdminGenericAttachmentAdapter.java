/*
 * Renders a file from the agent exactly as an image attachment: its file name, or else the body,
 * in the agent's bubble.
 */
package app.chat.adminmessage;

import android.content.Context;

/**
 * A file the agent attached: its file name in the agent's bubble, as for an image.
 */
public class AdminGenericAttachmentAdapter extends AdminImageAttachmentAdapter {

    public AdminGenericAttachmentAdapter(Context context) {
        super(context);
    }
}
