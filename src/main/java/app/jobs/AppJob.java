package app.jobs;

import j.d.a.a.p_2;

import java.util.Collections;
import java.util.HashSet;

/**
 * Every constructor sets flag d; the overloads differ in adding a group tag or a delay.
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

    private static p_2 buildParams(int priority, String tag) {
        p_2 params = new p_2(priority);
        params.a();
        params.d = true;
        params.b = tag;
        return params;
    }


    private static p_2 buildParams(int priority, String tag, String groupId) {
        p_2 params = new p_2(priority);
        params.a();
        params.d = true;
        params.b = tag;
        // The group id is added to tag set g, and the set is created first when p_2 left it null.
        String[] tags = {groupId};
        if (params.g == null) {
            params.g = new HashSet<>();
        }
        Collections.addAll(params.g, tags);
        return params;
    }

    private static p_2 buildParams(int priority, String tag, long delay) {
        p_2 params = new p_2(priority);
        params.a();
        params.d = true;
        params.b = tag;
        params.f = delay;
        return params;
    }
}
