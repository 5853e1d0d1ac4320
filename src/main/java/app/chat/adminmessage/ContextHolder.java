/*
 * Carries the Context the registry builds it with.
 */
package app.chat.adminmessage;

import android.content.Context;

public class ContextHolder {

    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
