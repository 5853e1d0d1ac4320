/*
 * Scans the feed once from the start and, at each position, measures a run of consecutive ratings
 * by the same subject. A run of at least MIN_GROUP becomes one synthetic item that holds the run.
 * Every other item is copied through in order.
 */
package app.activityfeed.grouping;

import com.android.vivino.databasemanager.othermodels.ActivityObjectType;
import com.android.vivino.jsonModels.ActivityItem;
import com.android.vivino.jsonModels.GroupedActivities;

import java.util.ArrayList;
import java.util.List;

/**
 * Collapses runs of wine ratings by one user into a single "grouped" row that the feed can expand.
 */
public class ActivityGrouper {
    /** Shortest run of consecutive ratings by one user that is collapsed. */
    public static final int MIN_GROUP = 3;

    public static List<ActivityItem> collapseActivities(List<ActivityItem> activities) {
        List<ActivityItem> out = new ArrayList<>();
        int i = 0;
        while (i < activities.size()) {
            ActivityItem first = activities.get(i);
            int end = i + 1;
            // Only ratings start runs; any other item has a run length of one and passes through.
            if (ActivityObjectType.user_vintage.equals(first.object_type)) {
                while (end < activities.size() && ActivityObjectType.user_vintage.equals(activities.get(end).object_type)
                        && activities.get(end).subject_id == first.subject_id) {
                    end++;
                }
            }
            // E.g. ratings by users 1, 1, 1 and then 2 yield one grouped item followed by user 2's
            // rating, while a run of two stays as two items.
            if (end - i >= MIN_GROUP) {
                GroupedActivities group = new GroupedActivities();
                group.activityItems.addAll(activities.subList(i, end));
                ActivityItem grouped = new ActivityItem();
                // The grouped item borrows the first rating's id, subject and time, so it shows
                // that rating's author and moment.
                grouped.id = first.id;
                grouped.subject_id = first.subject_id;
                grouped.subject = first.subject;
                grouped.occurred_at = first.occurred_at;
                grouped.object_type = ActivityObjectType.grouped;
                grouped.setObject(group);
                out.add(grouped);
            } else {
                out.addAll(activities.subList(i, end));
            }
            i = end;
        }
        return out;
    }
}
