/*
 * A Runnable that starts the support host activity. It lays the caller's config over the default
 * conversation config and passes the result as extras, along with support_mode 0 and isRoot true.
 */
package support.facade;

import android.app.Activity;
import android.content.Intent;

import com.helpshift.support.activities.ParentActivity;

import java.util.Map;

/**
 * Opens the support screens' host on its main page (support_mode 0) with the caller's config.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;
    public final Map<String, Object> config;

    public ActivityTask(Activity activity, Map<String, Object> config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, ParentActivity.class);
        // Caller values override the defaults, and values that cannot be serialized are dropped on
        // the way into the bundle.
        intent.putExtras(ConfigBundles.toBundle(ConfigBundles.prepareConversationConfig(config)));
        intent.putExtra("support_mode", 0);
        intent.putExtra("isRoot", true);
        activity.startActivity(intent);
    }
}
