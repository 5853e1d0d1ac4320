/*
 * Looks up a suggested friend's name text, follow button and dismiss image once from the row view,
 * so binding reuses them.
 */
package app.feed.items;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import soltator.web.app.R;

/** One suggested friend of the possible friends card: name, follow and dismiss. */
public class FriendViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final Button follow;
    public final ImageView dismiss;

    public FriendViewHolder(View itemView) {
        super(itemView);
        // Each lookup gives null if the layout lacks that id, and setting text or a listener on it
        // during binding would then fail.
        name = itemView.findViewById(R.id.friend_name);
        follow = itemView.findViewById(R.id.follow);
        dismiss = itemView.findViewById(R.id.close);
    }
}
