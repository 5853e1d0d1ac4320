/*
 * An adapter delegate that renders every entry of a top stories list, since isForViewType always
 * returns true. Each entry shows the alias of its first activity's subject, looked up in the local
 * database, and a label from the top_story_types string array. A tap first calls OnOpenListener,
 * then starts ActivityFeedHost with the first activity's id.
 */
package activityfeed.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.soltator.databasemanager.vivinomodels.Activity;
import com.android.soltator.databasemanager.vivinomodels.User;
import com.android.soltator.jsonModels.TopStory;
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.soltator.activityfeed.R;

import java.util.List;

import app.db.WineDatabaseHelper;
import app.ui.activityfeed.feed.ActivityFeedHost;

/**
 * One entry of the feed's top stories row: whose story and why it is on top. A tap tells the
 * listener (the row clears its badge) and opens that activity with its comments.
 */
public class TopStoryAdapter extends AdapterDelegate<List<TopStory>> {

    /**
     * Called on every tap, before the activity screen is started.
     */
    public interface OnOpenListener {
        void onOpen();
    }

    public final FragmentActivity activity;
    public final OnOpenListener onOpenListener;

    public TopStoryAdapter(FragmentActivity activity, OnOpenListener onOpenListener) {
        this.activity = activity;
        this.onOpenListener = onOpenListener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<TopStory> items, int position) {
        return true;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_top_story_item, parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    protected void onBindViewHolder(@NonNull List<TopStory> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // The label is indexed by story.type's ordinal, so top_story_types needs one entry per
        // type, in enum order.
        TopStory story = items.get(position);
        Activity first = story.activityItems.get(0);
        // The story must hold at least one activity, because the first one supplies both the user
        // and the id opened on tap; an unknown user shows an empty alias.
        User user = WineDatabaseHelper.getUserDao().load(first.getSubject_id());
        ((TextView) holder.itemView.findViewById(R.id.alias)).setText(user != null ? user.getAlias() : "");
        ((TextView) holder.itemView.findViewById(R.id.text)).setText(activity.getResources().getStringArray(R.array.top_story_types)[story.type.ordinal()]);
        // Set at bind time because the listener captures this position's first activity.
        holder.itemView.setOnClickListener(v -> {
            onOpenListener.onOpen();
            activity.startActivity(new Intent(activity, ActivityFeedHost.class).putExtra(ActivityFeedHost.ARG_ACTIVITY_ID, first.getId()));
        });
    }
}
