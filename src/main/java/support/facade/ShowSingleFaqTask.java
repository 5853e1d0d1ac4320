/*
 * When run, launches the support parent activity in single FAQ mode (support_mode 3) for one
 * question publish id, passing a copy of the caller's config prepared for FAQs as intent extras.
 * An id that fails validation is sent as null.
 */
package support.facade;

import android.app.Activity;
import android.content.Intent;

import com.helpshift.support.activities.ParentActivity;

import java.util.HashMap;
import java.util.Map;

import app.common.lang.text.StringHelper;
import app.support.logging.model.LogEntry;
import app.support.util.NetworkUtils;

public final class ShowSingleFaqTask implements Runnable {
    public final Activity activity;
    public final String publishId;
    public final Map config;

    public ShowSingleFaqTask(Activity activity, String publicId, Map config) {
        this.activity = activity;
        this.publishId = publicId;
        this.config = config;
    }

    /**
     * Starts the Support Activity in faq flow.
     */
    @Override
    public void run() {
        Activity activity = this.activity;
        String publishId = this.publishId;
        Map config = this.config;

        // Rejected ids become null, so the activity gets a null "questionPublishId" and the log
        // line shows null.
        if (!ConfigBundles.isValidPublishId(publishId)) {
            publishId = null;
        }

        // Later steps use this copy, leaving the caller's map as passed.
        config = new HashMap(config);

        NetworkUtils.log("Helpshift_SupportInter", StringHelper.concat("Show single FAQ : Publish Id : ", publishId), null,
                new LogEntry[]{NetworkUtils.createLogEntry("Config", config)});

        Intent intent = new Intent(activity, ParentActivity.class);
        intent.putExtra("support_mode", 3);
        // Same FAQ config preparation as the section task; the extras set after this override any
        // same-named config keys.
        intent.putExtras(ConfigBundles.toBundle(ConfigBundles.prepareFaqConfig(config)));
        intent.putExtra("questionPublishId", publishId);
        // Full-screen mode follows the launching activity.
        intent.putExtra("showInFullScreen", NetworkUtils.isFullScreen(activity));
        intent.putExtra("decomp", true);
        intent.putExtra("isRoot", true);

        activity.startActivity(intent);
    }
}
