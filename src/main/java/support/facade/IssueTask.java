/*
 * A Runnable that copies the caller's config, adds the issue id under issueId and runs
 * ShowConversationTask with it on the same thread.
 */
package support.facade;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the conversation with the given issue id.
 */
public final class IssueTask implements Runnable {
    public final Activity activity;
    public final String issueId;
    public final Map<String, Object> config;

    public IssueTask(Activity activity, String issueId, Map<String, Object> config) {
        this.activity = activity;
        this.issueId = issueId;
        this.config = config;
    }

    @Override
    public void run() {
        // The config is copied so the caller's map is left unchanged; an issueId already in config
        // is overwritten.
        Map<String, Object> withIssue = new HashMap<>(config);
        withIssue.put("issueId", issueId);
        new ShowConversationTask(activity, withIssue).run();
    }
}
