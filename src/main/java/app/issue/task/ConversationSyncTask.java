/*
 * Task that copies the conversations stored since the request's localId into the issue store,
 * stamping each with that localId as its syncTime and skipping any already stored.
 */
package app.issue.task;

import app.issue.sync.ConversationContext;
import app.common.task.Task;

public class ConversationSyncTask extends Task {

    public final ProgressIndicator target;

    public ConversationSyncTask(ProgressIndicator target) {
        super();
        this.target = target;
    }

    @Override
    public void run() {
        for (ConversationContext dto : target.messageStore.getConversationsSince(target.request.localId)) {
            dto.syncTime = target.request.localId;

            if (!target.issueStore.isStored(dto)) {
                target.issueStore.store(dto);
            }
        }
    }

}
