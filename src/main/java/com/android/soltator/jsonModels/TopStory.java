/*
 * Groups one or more Activity items under a Type that tags the kind of story. The single-item
 * constructor adds to a one-slot ArrayList. The list constructor replaces that list with the
 * caller's own, so later changes to the passed list show through this object.
 */
package com.android.soltator.jsonModels;

import com.android.soltator.databasemanager.vivinomodels.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopStory implements Serializable {
    public Type type;
    public List<Activity> activityItems = new ArrayList<>(1);

    public TopStory(Type t, Activity activity) {
        type = t;
        activityItems.add(activity);
    }

    public TopStory(Type t, List<Activity> items) {
        type = t;
        activityItems = items;
    }

    public enum Type {
        AMAZING_WINE("High rating"),
        CELEBRATE_USER("Milestone"),
        RATED_SAME_WINE("Same wines"),
        POPULAR_REVIEW("Popular review"),
        CRAZY("Scan crazy");

        /**
         * Fixed label for each type; for example, CRAZY gives "Scan crazy", read through
         * getTrackingTypeName.
         */
        public final String trackingTypeName;


        Type(String typeName) {
            this.trackingTypeName = typeName;
        }

        public String getTrackingTypeName() {
            return trackingTypeName;
        }
    }
}
