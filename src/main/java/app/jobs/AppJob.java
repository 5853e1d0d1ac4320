/*
 * Supplies the three constructors that concrete jobs call, each turning a tag and a priority into
 * job-queue Params that require a network connection, persist and group by the tag. Jobs built
 * with the same tag fall into one group, which the queue runs one at a time, so passing a shared
 * name such as Job.QUEUE_1 serializes otherwise unrelated jobs.
 */
package app.jobs;

import com.birbit.android.jobqueue.Params;

/**
 * Every constructor makes the job persistent; the overloads differ in adding a group tag or a delay.
 */
public abstract class AppJob extends Job {
    public AppJob(String tag, int priority) {
        super(buildParams(priority, tag));
    }

    public AppJob(String tag, int priority, String groupId) {
        super(buildParams(priority, tag, groupId));
    }

    public AppJob(String tag, int priority, long delay) {
        super(buildParams(priority, tag, delay));
    }

    private static Params buildParams(int priority, String tag) {
        Params params = new Params(priority);
        params.requireNetwork();
        params.persist();
        params.groupBy(tag);
        return params;
    }


    /**
     * groupId does not change the serial group, which still comes from tag; it only labels the job
     * so the queue can look it up by that tag.
     */
    private static Params buildParams(int priority, String tag, String groupId) {
        Params params = new Params(priority);
        params.requireNetwork();
        params.persist();
        params.groupBy(tag);
        // The group id is added as a tag.
        String[] tags = {groupId};
        params.addTags(tags);
        return params;
    }

    private static Params buildParams(int priority, String tag, long delay) {
        Params params = new Params(priority);
        params.requireNetwork();
        params.persist();
        params.groupBy(tag);
        // This delay holds back only the first run; delays after a failure come from
        // Job.shouldReRunOnThrowable instead.
        params.delayInMs(delay);
        return params;
    }
}
