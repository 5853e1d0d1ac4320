/*
 * When run, launches the support parent activity in conversation mode (support_mode 1), turning a
 * copy of the caller's config into intent extras alongside fixed flags for full screen, root and
 * search state.
 */
package support.facade;

import android.app.Activity;
import android.content.Intent;

import com.helpshift.support.activities.ParentActivity;

import java.util.HashMap;
import java.util.Map;

import app.support.logging.model.LogEntry;
import app.support.util.NetworkUtils;

public final class ShowConversationTask implements Runnable {
    public final Activity activity;
    public final Map config;

    public ShowConversationTask(Activity activity, Map config) {
        this.activity = activity;
        this.config = config;
    }

    /**
     * Starts the Support Activity in conversation flow.
     */
    @Override
    public void run() {
        Activity activity = this.activity;
        Map config = this.config;

        // Later steps use this copy, so the caller's map is not altered by them.
        config = new HashMap(config);

        NetworkUtils.log("Helpshift_SupportInter", "Show conversation : ", null,
                new LogEntry[]{NetworkUtils.createLogEntry("Config", config)});

        Intent intent = new Intent(activity, ParentActivity.class);
        // Sibling tasks use 2 for an FAQ section and 3 for a single FAQ.
        intent.putExtra("support_mode", 1);
        intent.putExtra("decomp", true);
        // Config extras go in before the fixed ones below, so the later putExtra calls win for any
        // shared key.
        intent.putExtras(ConfigBundles.toBundle(ConfigBundles.prepareConversationConfig(config)));
        // Full-screen mode follows the state of the launching activity.
        intent.putExtra("showInFullScreen", NetworkUtils.isFullScreen(activity));
        intent.putExtra("isRoot", true);

        // Indicates whether a search has been done up until this page.
        intent.putExtra("search_performed", false);

        activity.startActivity(intent);
    }
}
