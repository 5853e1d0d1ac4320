/*
 * A plain immutable value: the constructor copies the id into a public final field that
 * subscribers read directly.
 */
package app.jobs;

/**
 * Posted once a new story is stored on the server; carries the story's local activity id.
 */
public class ActivityIdEvent {
    public final long activityId;

    public ActivityIdEvent(long activityId) {
        this.activityId = activityId;
    }
}
