/*
 * Follows app foreground and background changes and drives the shared support session: it marks
 * the session started and sends the app-start event, or marks it stopped and queues a flush of
 * pending events through the session's task manager.
 */
package support.facade;

import lib.support.lifecycle.LifecycleTracker;
import lib.support.runtime.SdkState;
import sdk.FlushQueuedEventsTask;
import sdk.Session;

/**
 * Starts a support session when the app comes to the foreground (sending the app-start event)
 * and flushes queued events when it leaves.
 */
public class SessionStarter implements LifecycleTracker.Listener {

    @Override
    public void onForeground() {
        // Without a session there is nothing to start or flush, so both callbacks do nothing until
        // one exists.
        Session session = (Session) SdkState.session;
        if (session != null) {
            session.sessionStarted = true;
            session.sendAppStartEvent();
        }
    }

    @Override
    public void onBackground() {
        Session session = (Session) SdkState.session;
        if (session != null) {
            session.sessionStarted = false;
            session.taskManager.wrap(new FlushQueuedEventsTask(session)).execute();
        }
    }
}
