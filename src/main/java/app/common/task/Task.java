/*
 * A Runnable whose run just calls execute; execute does nothing until a subclass overrides it.
 */
package app.common.task;

/**
 * A unit of work handed to a runner; subclasses override execute (or run).
 */
public abstract class Task implements Runnable {
    public void execute() {
    }

    @Override
    public void run() {
        execute();
    }
}
