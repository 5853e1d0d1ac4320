/*
 * Task that dismisses the system notification posted for one conversation, using the
 * conversation's notificationTag and the fixed id 1.
 */
package app.issue.task;

import android.app.NotificationManager;
import android.content.Context;

import app.issue.sync.ConversationContext;
import app.push.AndroidPlatform;
import app.push.StorageContext;
import sdk.chat.NetworkUtils;
import app.common.task.Task;

public class CancelNotificationTask extends Task {

    private final ProgressIndicator progressIndicator;
    private final ConversationContext conversation;

    public CancelNotificationTask(ProgressIndicator progressIndicator, ConversationContext conversation) {
        this.progressIndicator = progressIndicator;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        StorageContext session = progressIndicator.session;
        String tag = conversation.notificationTag;
        // The Android Context comes from casting the session to SettingsHolder, so the session
        // must be one.
        Context context = ((sdk.core.platform.SettingsHolder) session).context;
        NetworkUtils.log("Helpshift_AppUtil", "Cancelling notification : Tag : " + tag + ", id : 1", null, null);
        NotificationManager manager = NetworkUtils.getNotificationManager(context);
        // With no notification manager available, only the log line is written and nothing is
        // cancelled.
        if (manager != null) {
            manager.cancel(tag, 1);
        }
    }
}
