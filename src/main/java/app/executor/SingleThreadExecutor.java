/*
 * Adapts a single-worker ExecutorService to Executor, so commands run one at a time, in submission
 * order, on one background thread.
 */
package app.executor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SingleThreadExecutor implements Executor {
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        executorService.execute(command);
    }
}
