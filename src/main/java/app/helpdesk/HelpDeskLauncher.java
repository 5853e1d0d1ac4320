package app.helpdesk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the in-app support desk; with showConversation it goes straight to a new conversation
 * rather than the FAQs.
 */
public class HelpDeskLauncher {

    public static final String SUPPORT_ACTIVITY = "com.helpshift.support.activities.ParentActivity";

    public static void launch(Activity activity, boolean showConversation) {
        Intent intent = new Intent();
        intent.setClassName(activity, SUPPORT_ACTIVITY);
        intent.putExtra("showConversation", showConversation);
        activity.startActivity(intent);
    }
}
