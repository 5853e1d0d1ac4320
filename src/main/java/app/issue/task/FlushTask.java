/*
 * Task that flushes its target ProgressIndicator when run.
 */
package app.issue.task;

import app.common.task.Task;

public class FlushTask extends Task {

    public final ProgressIndicator target;

    public FlushTask(ProgressIndicator target) {
        super();
        this.target = target;
    }

    @Override
    public synchronized void run() {
        // synchronized locks this task instance only, not the target.
        target.flush();
    }
}
