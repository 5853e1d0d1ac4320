/*
 * Opens the comments of a grouped activity when a row is clicked. The holder's adapter position,
 * read at click time, is mapped to a group index through the base adapter, and the story id of
 * that group is passed to the adapter's openComments.
 */
package activityfeed.adapters;

import android.view.View;

import com.android.vivino.jsonModels.GroupedActivities;

public class ActivityItemClickListener implements View.OnClickListener {
    public final UserRatedGroupAdapter adapter;
    public final UserRatedGroupAdapter.UserRatedViewHolder viewHolder;

    public ActivityItemClickListener(UserRatedGroupAdapter adapter, UserRatedGroupAdapter.UserRatedViewHolder holdder) {
        this.adapter = adapter;
        this.viewHolder = holdder;
    }

    @Override
    public void onClick(View v) {
        int index = adapter.baseAdapter.toGroupIndex(viewHolder.getAdapterPosition());
        GroupedActivities group = (GroupedActivities) adapter.getItem(index).getObject();
        adapter.openComments(viewHolder.itemView.getContext(), group.story.id);
    }
}
