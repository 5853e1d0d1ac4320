package app.support;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the support desk from the app's screens. The support desk issue owns this class; this copy
 * holds only what the profile part calls and starts the desk's host screen by name.
 */
public final class HelpDeskLauncher {

    private HelpDeskLauncher() {}

    /** Opens a conversation tagged with the given tags. */
    public static void launch(Activity activity, String[] tags) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.helpshift.support.activities.ParentActivity");
        intent.putExtra("tags", tags);
        activity.startActivity(intent);
    }

    /** Opens the desk: straight into a conversation, or on its main page. */
    public static void launch(Activity activity, boolean conversation) {
        launch(activity, new String[0]);
    }
}
