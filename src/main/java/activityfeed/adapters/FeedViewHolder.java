/*
 * Holds the views every feed card shares, each looked up once by id when the holder is made, so
 * binders set counts and clicks without searching the layout.
 */
package activityfeed.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activityfeed.R;

/**
 * The card around every feed row: like and comment buttons with their counts, and share.
 */
public class FeedViewHolder extends RecyclerView.ViewHolder {
    public final TextView likeButton;
    public final TextView commentView;
    public final View shareView;

    public FeedViewHolder(View itemView) {
        super(itemView);
        likeButton = itemView.findViewById(R.id.like_button);
        commentView = itemView.findViewById(R.id.comments);
        shareView = itemView.findViewById(R.id.share);
    }
}
