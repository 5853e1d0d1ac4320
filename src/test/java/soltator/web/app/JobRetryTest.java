/*
 * Pins down Job's retry rule with a limit of 4 runs: exceptions cancel at once and are reported on
 * EventBus as a ThrowableHolder, while other throwables retry after 1000 ms on run 1 and 4000 ms
 * on run 3, and cancel on the last run without a report.
 */
package soltator.web.app;

import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import app.jobs.Job;
import app.model.holder.ThrowableHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class JobRetryTest {

    private int reported;

    @Subscribe
    public void onEvent(ThrowableHolder holder) {
        reported++;
    }

    private static class Probe extends Job {
        Probe() {
            super(1, "probe");
        }

        RetryConstraint decide(Throwable t, int runCount) {
            // Exposes the protected shouldReRunOnThrowable with 4 as the run limit.
            return shouldReRunOnThrowable(t, runCount, 4);
        }
    }

    @Test
    public void exceptionsCancelAndAreReportedOtherThrowablesBackOffUntilTheLastRun() {
        Probe job = new Probe();
        // With EventBus's default posting mode the event arrives during decide, so reported can be
        // checked right after each call.
        EventBus.getDefault().register(this);
        try {
            assertSame(RetryConstraint.CANCEL, job.decide(new IOException("down"), 1));
            assertSame(RetryConstraint.CANCEL, job.decide(new IllegalStateException("bad"), 1));
            assertEquals(2, reported);

            RetryConstraint first = job.decide(new AssertionError(), 1);
            assertTrue(first.shouldRetry());
            assertEquals(1000L, (long) first.getNewDelayInMs());
            assertEquals(4000L, (long) job.decide(new AssertionError(), 3).getNewDelayInMs());
            // Run 4 is the last allowed run, so even a retryable throwable cancels here.
            assertSame(RetryConstraint.CANCEL, job.decide(new AssertionError(), 4));
            assertEquals(2, reported);
        } finally {
            // Unregistered in finally so this subscriber does not outlive a failed assertion.
            EventBus.getDefault().unregister(this);
        }
    }
}
