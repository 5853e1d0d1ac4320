/*
 * Background task that takes the session's queued analytics events and sends them for the active
 * user, doing nothing when the session has no analytics manager.
 */
package sdk;

import sdk.account.domain.SyncRequest;
import sdk.account.domain.UserManager;
import sdk.analytics.domain.AnalyticsEventManager;
import sdk.analytics.model.AnalyticsEvent;
import app.common.task.Task;

import java.util.List;

public class FlushQueuedEventsTask extends Task {
    public final Session session;

    public FlushQueuedEventsTask(final Session session) {
        this.session = session;
    }

    @Override
    public void run() {
        AnalyticsEventManager eventService = this.session.analytics;
        if (eventService != null) {
            UserManager user = this.session.userManager;
            SyncRequest request = user.getActiveUser();
            List<AnalyticsEvent> events = eventService.getQueuedEvents();
            // The queue is cleared before sending, so these events are not sent again by a later
            // flush; this task does not re-queue them if sending fails.
            eventService.clearQueuedEvents();
            eventService.sendEvents(events, request);

        }
    }
}
